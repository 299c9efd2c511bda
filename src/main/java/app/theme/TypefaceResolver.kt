/*
 * Resolves the default font family at a given weight, in normal style, to an Android Typeface
 * through a Compose FontFamily.Resolver.
 */
package app.theme

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

internal object TypefaceResolver {
    /**
     * FontSynthesis.All lets the resolver fake bold or italic when no matching face exists. The
     * resolved State's value is read once and cast to Typeface.
     */
    fun resolveTypeface(typefaceResolver: FontFamily.Resolver, fontWeight: FontWeight): Typeface? =
        typefaceResolver.resolve(FontFamily.Default, fontWeight, FontStyle.Normal, FontSynthesis.All).value as Typeface
}
