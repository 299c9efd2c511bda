package app.taxfree

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm

// Opens the form's PDF through the Google Docs viewer in a custom tab.
class OpenPdfAction(
    private val taxFreeForm: TaxFreeForm,
    private val context: Context
) : Function0<Unit> {
    override operator fun invoke() {
        val pdfUrl: String? = taxFreeForm.pdfUrl
        // With no PDF URL, the tap does nothing.
        if (pdfUrl != null) {
            // The form's URL is encoded, appended after url= and opened in a custom tab.
            CustomTabsIntent.Builder().build()
                .launchUrl(context, Uri.parse("https://docs.google.com/gview?embedded=true&url=${Uri.encode(pdfUrl)}"))
        }
    }
}
