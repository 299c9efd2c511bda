/*
 * Forwards a picked image Uri to the CountrySelector's onImageSelected without changing it.
 */
package app.documents

import android.net.Uri
import countries.CountrySelector

class UriSelectionHandler(private val imageHandler: CountrySelector) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        imageHandler.onImageSelected(uri)
    }
}
