/*
 * Navigation destination that decodes a TaxFreeForm from the route's JSON argument. It renders
 * TaxFreeFormContent with that form plus the trip id, country code and archived flag from the same
 * back stack entry.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm
import countries.CountrySelector
import app.taxfree.TaxFreeFormContent

/**
 * The CountrySelector and the top bar callback are not used here; they are passed through to
 * TaxFreeFormContent unchanged.
 */
class TaxFreeFormDetailRoute(
    private val nav: NavController,
    private val repository: CountrySelector,
    private val createForm: (TopAppBarState) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        val value = p2.encodedArgument("taxFreeForm")
        // Parsed leniently. The screen stays empty if the argument is missing or parses to JSON
        // null.
        val adapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(TaxFreeForm::class.java)
            .lenient()
        if (value != null) {
            val json = adapter.fromJson(value)
            if (json != null) {
                // Missing tripId or countryCode arguments become empty strings and a missing
                // isArchived becomes false, so only the form itself decides whether anything
                // renders.
                TaxFreeFormContent(
                    nav,
                    repository,
                    json,
                    p2.arguments?.getString("tripId") ?: "",
                    p2.arguments?.getString("countryCode") ?: "",
                    p2.arguments?.getBoolean("isArchived") ?: false,
                    createForm,
                )
            }
        }
    }
}
