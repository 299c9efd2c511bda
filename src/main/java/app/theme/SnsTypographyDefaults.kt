/*
 * Defines a Material3 Typography with all fifteen text styles set explicitly. Each style uses
 * FontFamily.Default with its own size, weight, letter spacing and line height in sp.
 * TextFieldContent passes this value to MaterialTheme.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every line height exceeds its font size by 4.sp to 12.sp, for example 57.sp on 64.sp and 24.sp
 * on 36.sp. Only displayLarge has negative letter spacing. Only displaySmall (SemiBold) and
 * headlineLarge (Bold) go above Medium weight. headlineMedium and headlineSmall share 24.sp but
 * differ in weight and line height, while titleSmall and labelLarge are identical.
 */
val snsTypography: Typography = Typography(
        displayLarge = TextStyle(
                fontSize = 57.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default,
                letterSpacing = (-0.25).sp, lineHeight = 64.sp
        ),
        displayMedium = TextStyle(
                fontSize = 45.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default,
                letterSpacing = 0.sp, lineHeight = 52.sp
        ),
        displaySmall = TextStyle(
                fontSize = 36.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Default,
                letterSpacing = 0.sp, lineHeight = 44.sp
        ),
        headlineLarge = TextStyle(
                fontSize = 32.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Default,
                letterSpacing = 0.sp, lineHeight = 40.sp
        ),
        headlineMedium = TextStyle(
                fontSize = 24.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default,
                letterSpacing = 0.sp, lineHeight = 36.sp
        ),
        headlineSmall = TextStyle(
                fontSize = 24.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default,
                letterSpacing = 0.sp, lineHeight = 32.sp
        ),
        titleLarge = TextStyle(
                fontSize = 22.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default,
                letterSpacing = 0.sp, lineHeight = 28.sp
        ),
        titleMedium = TextStyle(
                fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default,
                letterSpacing = 0.15.sp, lineHeight = 24.sp
        ),
        titleSmall = TextStyle(
                fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default,
                letterSpacing = 0.1.sp, lineHeight = 20.sp
        ),
        labelLarge = TextStyle(
                fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default,
                letterSpacing = 0.1.sp, lineHeight = 20.sp
        ),
        labelMedium = TextStyle(
                fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default,
                letterSpacing = 0.5.sp, lineHeight = 16.sp
        ),
        labelSmall = TextStyle(
                fontSize = 11.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default,
                letterSpacing = 0.5.sp, lineHeight = 16.sp
        ),
        bodyLarge = TextStyle(
                fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default,
                letterSpacing = 0.5.sp, lineHeight = 24.sp
        ),
        bodyMedium = TextStyle(
                fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default,
                letterSpacing = 0.25.sp, lineHeight = 20.sp
        ),
        bodySmall = TextStyle(
                fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default,
                letterSpacing = 0.4.sp, lineHeight = 16.sp
        )
)
