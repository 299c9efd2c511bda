/*
 * Opens a help-center page, whose address comes from a string resource, in a Custom Tab.
 */
package app.activity.ui

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.meltenor.meltenor.R

// Opens the help center link in a custom tab
class OpenHelpLinkClickLambda(private val context: Context) : () -> Unit {
    override fun invoke() {
        val urlString = context.getString(R.string.tax_rates_zappax_help_center_what_tax_rebate)
        val builder = CustomTabsIntent.Builder().build()
        val intent = builder.intent.apply {
            data = Uri.parse(urlString)
        }
        // Starts the tab's intent through the given context and passes the start animation bundle
        // of the built CustomTabsIntent.
        context.startActivity(intent, builder.startAnimationBundle)
    }
}
