/*
 * Assigns the six SNS font slots from four typefaces fixed at construction. Each invoke overwrites
 * headline1, headline2, body, caption, subtitle1 and subtitle2 on the given FontsScope.
 */
package app.theme

import android.graphics.Typeface
import com.ixrevan.sns.core.theme.FontsScope
import com.ixrevan.sns.core.theme.SNSThemeFont

internal class HeadlineFontsScope(
    private val headline1Typeface: Typeface,
    private val headline2Typeface: Typeface,
    private val captionTypeface: Typeface,
    private val subtitleTypeface: Typeface
) : Function1<FontsScope, Unit> {
    override fun invoke(fonts: FontsScope) {
        fonts.headline1 = SNSThemeFont(headline1Typeface, 24)
        fonts.headline2 = SNSThemeFont(headline2Typeface, 20)
        // body and subtitle2 reuse headline2Typeface, so only their size arguments (14 and 16,
        // against 20) set them apart from headline2.
        fonts.body = SNSThemeFont(headline2Typeface, 14)
        fonts.caption = SNSThemeFont(captionTypeface, 14)
        fonts.subtitle1 = SNSThemeFont(subtitleTypeface, 18)
        fonts.subtitle2 = SNSThemeFont(headline2Typeface, 16)
    }
}
