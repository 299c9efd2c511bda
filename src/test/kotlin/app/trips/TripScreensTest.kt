package app.trips

import app.withComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.launchers.TripsLauncher
import app.trips.coroutines.TripsViewModel
import app.ui.topbar.TopAppBarViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.AppTheme

/** The trip screens composed against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TripScreensTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComponentActivity(compose)

    @Test
    fun listShowsUpcomingThenPastAndATapOpensThePastTripReadOnly() {
        // A new user per call, so the list holds just the two trips seeded here.
        val user = signInToStandIn()
        seedTrip(user, 3, 6)
        // Twenty to ten days ago and archived, so it belongs with the past trips.
        val past = seedTrip(user, -20, -10, archived = true)
        val trips = TripsViewModel()
        compose.setContent {
            AppTheme(false) {
                val nav = rememberNavController()
                NavHost(nav, "trips") {
                    composable("trips") { TripsLauncher(nav, trips, TopAppBarViewModel())() }
                    composable("tripDetails/{tripId}/{isArchived}") {
                        // Prints both route arguments, so the assert below shows which trip opened
                        // and whether read-only was passed.
                        Text("opened ${it.arguments?.getString("tripId")} ${it.arguments?.getString("isArchived")}")
                    }
                }
            }
        }
        // Both rows name the trip's country (MelteNorApp's country table).
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Trip to France").fetchSemanticsNodes().size == 2 }

        // Index 1 is the past trip, since the list shows upcoming trips above past ones.
        compose.onAllNodesWithText("Trip to France")[1].performClick()
        // The route gets the past trip's id and isArchived true.
        compose.onNodeWithText("opened ${past.id} true").assertExists()
    }
}
