/*
 * Renders one feed entry as a billing section. It picks the entry by index from the shared list,
 * so the lazy list can build it per position.
 */
package app.activity.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.emptystate.showBillingSection
import app.model.InvoiceCountry
import com.meltenor.meltenor.network.models.activity.ActivityData

// Activity invoice card composable lambda
class ActivityItemContentLambda(
    private val index: Int,
    private val activities: List<ActivityData>,
    private val navController: NavController
) {
    @Composable
    fun Content() {
        val activity = activities[index]
        // Entries of type CARD_TRIP_CURRENT render nothing here; the list's first slot shows a
        // trip card from its own separate argument.
        if (activity.type != "CARD_TRIP_CURRENT") {
            with(activity) {
                // Types that InvoiceCountry does not recognise fall back to HELP, and missing
                // attribute texts or icon names become empty strings.
                val country = InvoiceCountry.fromType(type) ?: InvoiceCountry.HELP

                showBillingSection(
                    country = country,
                    statusLabel = attributes?.titlePre ?: "",
                    title = attributes?.title ?: "",
                    description = attributes?.message ?: "",
                    buttonText = attributes?.action ?: "",
                    iconName = backgroundIcon ?: "",
                    deepLink = target,
                    navController = navController
                )
            }
        }
    }
}
