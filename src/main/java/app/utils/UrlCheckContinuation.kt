/*
 * Checks a URL with an OkHttp HEAD request on the IO dispatcher and returns whether it succeeded,
 * together with the status code.
 */
package app.utils

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object UrlCheckContinuation {

    suspend fun isSuccessfulURL(url: String): Pair<Boolean,Int> = withContext(Dispatchers.IO) {

        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .method("HEAD",null)
            .build()

        val response: Response
        try {
            response = client.newCall(request).execute()
        } catch (e: IOException) {
            Log.e("URLValidation", "Error checking URL: ${e.message}")
            // A request that ends in IOException has no status, so it returns -999 as the code.
            return@withContext Pair(false,-999)
        }

        val responseCode = response.code
        // isSuccessful covers codes 200 to 299; a 404, for example, returns (false, 404).
        if (response.isSuccessful) {
            Pair(true,responseCode)
        } else {
            Log.e("URLValidation", "Error loading URL, code: $responseCode")
            Pair(false,responseCode)
        }


    }

}
