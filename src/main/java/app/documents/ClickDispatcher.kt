/*
 * Runs one of three click actions chosen by s, and casts p1 and p2 to whatever that action needs,
 * so a pair of the wrong types fails with a ClassCastException. With s 0 it clears a
 * CountrySelector and pops back. With s 1 it opens the URL held in p2's state in a Custom Tab
 * started from p1 as a Context. Any other s turns p1's flag off and p2's flag on.
 */
package app.documents

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import countries.CountrySelector

class ClickDispatcher(private val s: Int, private val p1: Any?, private val p2: Any?) : () -> Any {

    override fun invoke(): Any {
        if (s == 0) {
            val actionsViewModel = p1 as CountrySelector
            val navController = p2 as NavController
            actionsViewModel.clear()
            navController.popBackStack()
            return Unit
        }
        else if (s == 1) {
            val url = (p2 as MutableState<String>).value
            val builder = CustomTabsIntent.Builder().build()
            builder.intent.data = Uri.parse(url)
            val builderContext = p1 as Context
            builderContext.startActivity(
                builder.intent,
                builder.startAnimationBundle
            )
            return Unit
        }else{
            (p1 as MutableState<Boolean>).value = false
            (p2 as MutableState<Boolean>).value = true
            return Unit
        }
    }
}
