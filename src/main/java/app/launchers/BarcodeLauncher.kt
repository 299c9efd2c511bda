/*
 * Navigation destination that renders BarcodeScreen with the route's "code" argument as the
 * barcode text.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.taxfree.BarcodeScreen

class BarcodeLauncher(
    private val onNavigate: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        val codeInRoute = p2.arguments?.getString("code")
        // A missing bundle or key falls back to an empty string, so the screen still renders.
        BarcodeScreen(barcodeText = codeInRoute ?: "", onNavigate, Modifier)
    }
}
