/*
 * Builds a click callback that deletes the ztx_documents folder under the app's external pictures
 * directory, then resets the country selection and navigates. Nothing runs until the returned
 * lambda is invoked.
 */
package app.travel

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.navigation.NavController
import countries.CountrySelector
import java.io.File

// Deletes the documents folder, resets the selection and opens the given route.
@Suppress("FunctionName")
fun ClearCacheAction(
    context: Context,
    cacheStore: CountrySelector,
    repository: NavController,
    route: String,
): () -> Unit =
    {
        val dir =
            File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "ztx_documents",
            )
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val result = File(dir.toURI()).deleteRecursively()
        if (!result) {
            // A failed delete is only logged, and the reset and navigation below still run.
            Log.e(
                "Clear Cache",
                "Couldn't clear cache",
            )
        }
        cacheStore.reset()
        repository.navigate(route)
    }
