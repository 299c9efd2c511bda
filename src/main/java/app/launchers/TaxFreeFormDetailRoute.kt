package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.squareup.moshi.Moshi
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm
import countries.CountrySelector
import json.ObjectIdAdapter
import main.TaxFreeCallback
import taxfree.Content

/**
 * Shows one tax-free form, passed as JSON in the taxFreeForm route argument.
 */
class TaxFreeFormDetailRoute(
    private val nav: NavController,
    private val repository: CountrySelector,
    private val createForm: TaxFreeCallback,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer?, p4: Int) {
        val value = p2.arguments?.getString("taxFreeForm")
        // Parsed leniently with ObjectIdAdapter registered. The screen stays empty if the argument
        // is missing or parses to JSON null.
        val adapter = Moshi.Builder()
            .add(ObjectIdAdapter())
            .build()
            .adapter(TaxFreeForm::class.java)
            .lenient()
        if (value != null) {
            val json = adapter.fromJson(value)
            if (json != null) {
                // A missing tripId or countryCode becomes an empty string. The isArchived fallback
                // applies only when the arguments bundle itself is null.
                Content(
                    nav,
                    repository,
                    json,
                    p2.arguments?.getString("tripId") ?: "",
                    p2.arguments?.getString("countryCode") ?: "",
                    p2.arguments?.getBoolean("isArchived") ?: false,
                    createForm,
                    null,
                )
            }
        }
    }
}
