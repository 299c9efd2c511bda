/*
 * Builds an annotation route from the action's file URL and the trip and purchase ids, then passes
 * it with AnnotationNavOptions to navController.p. The class works as a no-argument function, so
 * it can be handed on as a click callback.
 */
package app.documents

import com.meltenor.meltenor.network.models.purchases.ActionRequired
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class OpenAnnotationFile(
    private val action: ActionRequired,
    private val tripId: String,
    private val purchaseId: String,
    private val navController: i4.k_2
) : () -> Unit {
    override fun invoke() {
        // A null file becomes an empty string. URL encoding keeps slashes and other reserved
        // characters in the file URL from breaking the route into extra path segments.
        val encodedUrl = URLEncoder.encode(action.file ?: "", StandardCharsets.UTF_8.toString())
        // The fileType segment is always IMAGE, whatever the action holds.
        navController.p(
            "annotation/{fileUrl}/{fileType}/{tripId}/{purchaseId}"
                .replace("{fileUrl}", encodedUrl)
                .replace("{fileType}", "IMAGE")
                .replace("{tripId}", tripId)
                .replace("{purchaseId}", purchaseId),
            AnnotationNavOptions
        )
    }
}
