/*
 * Applies the SNS theme setup. Each invoke forwards the four typefaces into a new
 * HeadlineFontsScope, then hands the MetricsConfigurator and ColorsConfigurator singletons to the
 * theme's metrics and colors builders, in that order.
 */
package app.theme

import android.graphics.Typeface
import com.ixrevan.sns.core.theme.SNSTheme
import com.ixrevan.sns.core.theme.colors
import com.ixrevan.sns.core.theme.fonts
import com.ixrevan.sns.core.theme.metrics

internal class ThemeConfigurator(
    private val headline1Typeface: Typeface,
    private val headline2Typeface: Typeface,
    private val captionTypeface: Typeface,
    private val subtitleTypeface: Typeface
) : Function1<SNSTheme, Unit> {
    override fun invoke(theme: SNSTheme) {
        theme.fonts(HeadlineFontsScope(headline1Typeface, headline2Typeface, captionTypeface, subtitleTypeface))
        theme.metrics(MetricsConfigurator)
        theme.colors(ColorsConfigurator)
    }
}
