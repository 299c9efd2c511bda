// Stands in for the OTP code field library com.composeuisuite:ohteepee (not served here): the
// configuration classes ContinueEmailScreen builds, with the members it sets.
package com.composeuisuite.ohteepee.configuration

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class OhTeePeeCellConfiguration(
    val shape: Shape,
    val backgroundColor: Color,
    val borderColor: Color,
    val borderWidth: Dp,
    val textStyle: TextStyle,
) {
    companion object {
        fun withDefaults(
            shape: Shape = RoundedCornerShape(8.dp),
            backgroundColor: Color = Color.Transparent,
            borderColor: Color = Color.Gray,
            borderWidth: Dp = 1.dp,
            textStyle: TextStyle = TextStyle.Default,
        ) = OhTeePeeCellConfiguration(shape, backgroundColor, borderColor, borderWidth, textStyle)
    }
}

sealed interface OhTeePeeErrorAnimationConfig {
    data class Shake(val cycleDuration: Int, val offset: Dp) : OhTeePeeErrorAnimationConfig
}

data class OhTeePeeConfigurations(
    val cellsCount: Int,
    val emptyCellConfig: OhTeePeeCellConfiguration,
    val filledCellConfig: OhTeePeeCellConfiguration,
    val activeCellConfig: OhTeePeeCellConfiguration,
    val errorCellConfig: OhTeePeeCellConfiguration,
    val cellModifier: Modifier,
    val placeHolder: String,
    val obscureText: String,
    val errorAnimationConfig: OhTeePeeErrorAnimationConfig?,
) {
    companion object {
        fun withDefaults(
            cellsCount: Int = 6,
            emptyCellConfig: OhTeePeeCellConfiguration,
            filledCellConfig: OhTeePeeCellConfiguration = emptyCellConfig,
            activeCellConfig: OhTeePeeCellConfiguration = emptyCellConfig,
            errorCellConfig: OhTeePeeCellConfiguration = emptyCellConfig,
            cellModifier: Modifier = Modifier,
            placeHolder: String = " ",
            obscureText: String = "",
            errorAnimationConfig: OhTeePeeErrorAnimationConfig? = null,
        ) = OhTeePeeConfigurations(
            cellsCount, emptyCellConfig, filledCellConfig, activeCellConfig, errorCellConfig, cellModifier,
            placeHolder, obscureText, errorAnimationConfig,
        )
    }
}
