/*
 * Handles a tap on the add-invoice button by taking exactly one of three branches in order. If the
 * trip's blockInvoiceUpload is true, it only sets blockedFlag. Otherwise, if an upload is running,
 * it only sets errorFlag. Otherwise it deletes the ztx_documents folder under the app's external
 * pictures directory, clears the selector's cache and navigates to invoiceAdd/<invoiceId>.
 */
package app.trips.details

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.meltenor.meltenor.network.models.trips.TripData
import countries.CountrySelector
import java.io.File

class InvoiceAddClickAction(
    private val tripData: TripData,
    private val context: Context,
    private val cacheClearer: CountrySelector,
    private val invoiceId: String,
    private val navigator: NavController,
    private val blockedFlag: MutableState<Boolean>,
    private val uploadingFlag: MutableState<Boolean>,
    private val errorFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when {
            // The check is against true, so a null blockInvoiceUpload counts as not blocked.
            tripData.blockInvoiceUpload == true -> blockedFlag.value = true
            uploadingFlag.value -> errorFlag.value = true
            else -> {
                // Make sure the documents folder exists, then delete it with everything stored in it
                val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents")
                if (!file.exists()) {
                    file.mkdirs()
                }

                // A failed delete is only logged; the cache clear and the navigation still run.
                if (!File(file.toURI()).deleteRecursively()) {
                    Log.e("Clear Cache", "Couldn't clear cache")
                }

                cacheClearer.clearCache()

                val route = "invoiceAdd/$invoiceId"
                // launchSingleTop avoids adding a second copy of this destination when it is
                // already on top of the back stack, for example after a double tap.
                navigator.navigate(route) {
                    launchSingleTop = true
                }
            }
        }
    }
}
