package app.trips

import android.app.Application
import app.withComponentActivity
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import app.launchers.TripDetailsLauncher
import app.launchers.PurchaseDetailRoute
import app.taxfree.TaxFreeFormViewModel
import app.trips.coroutines.TripViewModel
import app.trips.details.showActions
import app.utils.IconResolver
import backend.BackendServer
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.purchases.ActionRequired
import com.meltenor.meltenor.network.models.purchases.Purchase
import com.meltenor.meltenor.network.models.purchases.Shop
import com.meltenor.meltenor.network.models.trips.TripTotal
import countries.CountrySelector
import java.util.UUID
import kotlinx.coroutines.runBlocking
import net.quameren.NetworkModule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme.AppTheme

/** Trip details, purchase details and the required-actions banner composed against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripDetailsScreensTest {
    private val compose = createComposeRule()
    /**
     * Used to look up the expected strings from resources rather than writing them out.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val rules: RuleChain = withComponentActivity(compose)

    /**
     * Writes under the server's lock, the same one seedTrip and the final assert of the removal
     * test take.
     */
    private fun purchase(trip: BackendServer.Trip, country: String, amount: Double) = synchronized(BackendServer.shared) {
        // The id is the first 12 characters of a random UUID; the purchase date is fixed.
        BackendServer.Purchase(UUID.randomUUID().toString().take(12), country, amount, emptyList(), "2024-01-01T00:00:00Z")
            .also { trip.purchases += it }
    }

    @Test
    fun detailsShowTotalsAndOneGroupPerDocumentKey() {
        // A trip arriving in three days and leaving in six.
        val trip = seedTrip(signInToStandIn(), 3, 6)
        purchase(trip, "FR", 120.0)
        purchase(trip, "DE", 80.0)
        compose.setContent {
            AppTheme(false) {
                val nav = rememberNavController()
                // The start route fills tripId with the seeded id and isArchived with false, which
                // the navArgument parses as a Boolean.
                NavHost(nav, "tripDetails/${trip.id}/false") {
                    composable(
                        "tripDetails/{tripId}/{isArchived}",
                        arguments = listOf(navArgument("isArchived") { type = NavType.BoolType })
                    ) { TripDetailsLauncher(nav, TripViewModel(), TaxFreeFormViewModel(), CountrySelector()) {}.invoke(this, it) }
                }
            }
        }
        // The expected group headers are the subtitles IconResolver gives for each purchase
        // country, one per country.
        val groups = listOf(IconResolver.resolveSubtitle("DE"), IconResolver.resolveSubtitle("FR"))
        // FR's header appearing shows the purchases have loaded.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(groups[1]).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(context.getString(R.string.trip_header_refund_label)).assertExists()
        groups.forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun removingAPurchaseDeletesItOnTheStandInAndGoesBack() {
        val trip = seedTrip(signInToStandIn(), 3, 6)
        purchase(trip, "FR", 120.0)
        // Reads the trip back through the API to get the FR entry as the app lists it, for the
        // route's purchase segment.
        val loaded = runBlocking { NetworkModule.apiService.getTrip(tripID = trip.id).body()!!.data }
        val bought = loaded.documents!!.purchases!!.getValue("FR").single()
        // PurchaseDetailRoute passes its top bar state out through the callback; the Box tagged
        // bar renders its actions so the test can reach them.
        val bar = mutableStateOf(TopAppBarState())
        // Assigned during composition, so it is only used inside runOnIdle once setContent has
        // run.
        lateinit var nav: NavHostController
        compose.setContent {
            AppTheme(false) {
                nav = rememberNavController()
                Column {
                    Box(Modifier.testTag("bar")) { Row { bar.value.actions(this) } }
                    NavHost(nav, "home") {
                        composable("home") { Text("home") }
                        composable("purchaseDetails/{purchase}/{tripId}/{isArchived}") {
                            PurchaseDetailRoute(nav, TripViewModel(), CountrySelector()) { bar.value = it }.invoke(this, it)
                        }
                    }
                }
            }
        }
        compose.runOnIdle { nav.navigate("purchaseDetails/$bought/${trip.id}/false") }
        // Waits for the route to hand over its actions, seen as a clickable node under the bar.
        compose.waitUntil(5_000) { compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("bar"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasClickAction() and hasAnyAncestor(hasTestTag("bar"))).performClick()
        compose.onNodeWithText(context.getString(R.string.purchase_title)).performClick()
        compose.onNodeWithText(context.getString(R.string.action_remove)).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("home").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(synchronized(BackendServer.shared) { trip.purchases.isEmpty() })
    }

    @Test
    fun bannerFollowsTheSetOfRequiredActions() {
        // Builds a purchase with only the listed actions; each pair is type to status and goes
        // into ActionRequired with the status first.
        fun bought(vararg actions: Pair<String, String>) = Purchase(
            UUID.randomUUID().toString(), null, "new", "2024-01-01T00:00:00Z", Shop("", "", ""), emptyList(), emptyList(),
            TripTotal(1.0, 0.1, null, "EUR", null, null), actions.map { (type, status) -> ActionRequired(status, type, null, null) }
        )
        compose.setContent {
            AppTheme(false) {
                val nav = rememberNavController()
                NavHost(nav, "banners") {
                    composable("banners") {
                        Column {
                            showActions(nav, TripViewModel(), CountrySelector(), "t", bought("receipt" to "pending"))
                            showActions(nav, TripViewModel(), CountrySelector(), "t", bought("receipt" to "pending", "car_parts" to "pending"))
                            // Three banners: one pending receipt, two pending actions, and one
                            // receipt awaiting verification.
                            showActions(nav, TripViewModel(), CountrySelector(), "t", bought("receipt" to "pending_verification"))
                        }
                    }
                }
            }
        }
        // Between them the three banners must show these three strings; the test does not tie each
        // string to a particular banner.
        listOf(R.string.details_page_upload_required, R.string.pending_verification, R.string.single_pending_file_message)
            .forEach { compose.onNodeWithText(context.getString(it)).assertExists() }
    }
}
