/*
 * Holds a navigation controller, trip and purchase ids, file URL, file type, an n0_2 value and a
 * modifier, and passes them unchanged to AnnotationScreen when invoked as a composable.
 */
package app.annotation

import V.n0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import i4.k_2

class AnnotationPreviewLambda(
    private val navController: k_2,
    private val tripId: String,
    private val purchaseId: String,
    private val fileUrl: String,
    private val fileType: String,
    private val env: n0_2,
    private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        AnnotationScreen(
            navController,
            tripId,
            purchaseId,
            fileUrl,
            fileType,
            env,
            modifier
        )
    }
}
