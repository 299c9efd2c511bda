package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.taxfree.BarcodeScreen

class CodeEntryRoute(
    private val onNavigate: NavController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        // A missing code argument becomes an empty string, so BarcodeScreen always receives a
        // non-null code.
        val codeInRoute = p2.arguments?.getString("code")
        BarcodeScreen(code = codeInRoute ?: "", onNavigate, null)
    }
}
