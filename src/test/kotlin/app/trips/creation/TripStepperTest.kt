package app.trips.creation

import android.app.Application
import app.withComponentActivity
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.launchers.AlipayOrExitPointLauncher
import app.launchers.TimeRangeLauncher
import app.launchers.TripEditionLauncher
import app.launchers.TripStepperCountryLauncher
import app.launchers.TripCreationLauncher
import app.launchers.TripStepperExitPointsLauncher
import app.launchers.TripsLauncher
import app.trips.coroutines.ExitPointsViewModel
import app.trips.coroutines.TripViewModel
import app.trips.coroutines.TripsViewModel
import app.trips.seedTrip
import app.trips.signInToStandIn
import app.ui.topbar.TopAppBarViewModel
import backend.BackendServer
import com.meltenor.meltenor.navigation.states.TopAppBarState
import kotlinx.coroutines.runBlocking
import net.quameren.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme.AppTheme
import java.time.LocalDate

/** The trip stepper composed from its launchers, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class TripStepperTest {
    /**
     * Not annotated itself: it takes effect through the chain in rules.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComponentActivity(compose)

    /**
     * Assigned inside setContent, so it is read only after composition, which runOnIdle ensures.
     */
    private lateinit var nav: NavHostController
    /**
     * A field rather than something made in stepper(), so a test can fill getTripUpdate() before
     * the graph is composed.
     */
    private val trip = TripViewModel()

    private fun stepper() {
        // The clock is driven by hand (waitForText): run after other compose test classes in the
        // same JVM, the auto-advanced clock never saw the exit-point step idle.
        compose.mainClock.autoAdvance = false
        val exitPoints = ExitPointsViewModel()
        val trips = TripsViewModel()
        // The top bar state the launchers hand out is discarded.
        val bar: (TopAppBarState) -> Unit = {}
        compose.setContent {
            AppTheme(false) {
                nav = rememberNavController()
                NavHost(nav, "trips") {
                    composable("trips") { TripsLauncher(nav, trips, TopAppBarViewModel())() }
                    composable("tripCreation") { TripCreationLauncher(bar, nav, trip)(this, it) }
                    composable("tripEdition/{trip}") { TripEditionLauncher(bar, nav, trip)(this, it) }
                    composable("tripStepperCountry/{tripFlightType}") { TripStepperCountryLauncher(bar, nav, trip)(this, it) }
                    composable("tripStepperExitPoints") { TripStepperExitPointsLauncher(nav, trip, exitPoints, bar)(this, it) }
                    composable("tripStepperOtherExitPoint") { AlipayOrExitPointLauncher(nav, trip, bar, 1)(this, it) }
                    composable("tripStepperTimeRange") { TimeRangeLauncher(nav, trip, bar)(this, it) }
                    // Stands in for the details screen; its text carries tripId so the edit test
                    // can wait for it.
                    composable("tripDetails/{tripId}/{isArchived}") { Text("details ${it.arguments?.getString("tripId")}") }
                }
            }
        }
    }

    /**
     * Fails naming the missing text after 10 s of wall-clock time; each pass moves the compose
     * clock 100 ms, idles the main Looper and sleeps 10 ms.
     */
    private fun waitForText(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "no \"$text\"" }
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Lets the last change recompose, then taps the (first) node showing [text]. */
    private fun click(text: String) {
        waitForText(text)
        // Five more 100 ms steps, 500 ms of frames in all, after the text has shown.
        repeat(5) { compose.mainClock.advanceTimeBy(100); shadowOf(Looper.getMainLooper()).idle() }
        compose.onAllNodesWithText(text)[0].performClick()
    }

    private fun pickExitPoint(name: String) {
        // On this screen size every row shows without scrolling.
        waitForText("Other exit points")
        click(name)
        click("Continue")
    }

    /** Dates (already chosen, as when coming back to the step), then OK on the check dialog. */
    private fun passDates() {
        // Nothing is picked here; passDates relies on the dates already being on the trip update.
        waitForText("Continue")
        click("Continue")
        click("OK")
    }

    private fun pickCountry(name: String) {
        waitForText("Choose a country from the list")
        // The scroll runs with the clock advancing on its own; manual advance is back on before
        // click, whose wait drives the clock by hand.
        compose.mainClock.autoAdvance = true
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(name))
        compose.mainClock.autoAdvance = false
        click(name)
        click("Continue")
    }

    @Test
    fun aTripCreatedThroughTheStepsReachesTheStandInAndComesBackInTheList() {
        val user = signInToStandIn()
        val arrival = LocalDate.now().plusDays(3).toString()
        val departure = LocalDate.now().plusDays(9).toString()
        trip.getTripUpdate().arrivalDate = arrival
        trip.getTripUpdate().departureDate = departure
        stepper()
        // Runs once composition is idle, when nav has been assigned.
        compose.runOnIdle { nav.navigate("tripCreation") }

        passDates()
        // The first country step sets arrival_country FR and the second departure_country BE, as
        // the saved map checked below shows.
        pickCountry("France")
        pickCountry("Belgium")
        // Belgium's exit points from the stand-in; the station goes on to the time frame.
        pickExitPoint("Brussels Midi")
        waitForText("Choose an option")
        click("Choose an option")
        click(formatTimeFrame("08:00-10:00"))
        click("Continue")

        // Back on the list the stepper was opened from, which shows the new trip.
        waitForText("Trip to BE")
        val saved = synchronized(BackendServer.shared) { user.trips.single().fields.toMap() }
        assertEquals(
            mapOf(
                "arrival_date" to arrival, "departure_date" to departure, "arrival_country" to "FR", "departure_country" to "BE",
                "exit_point_id" to "bmi", "departure_time_frame" to "08:00-10:00",
            ),
            saved
        )
    }

    @Test
    fun anEditThroughTheStepsPatchesTheTrip() {
        val user = signInToStandIn()
        val seeded = seedTrip(user, 2, 5)
        // A typed-in exit point on the seeded trip, set under the lock, so the end can check that
        // the flight choice emptied it.
        synchronized(BackendServer.shared) { seeded.fields["exit_point_other"] = "Menton"; seeded.fields["exit_point_other_type"] = "bus" }
        // The trip as the API returns it; body()!! throws when the body is missing, and its string
        // form goes into the tripEdition route.
        val data = runBlocking { NetworkModule.getApiService().getTrip(seeded.id).body()!!.data }
        stepper()
        compose.runOnIdle { nav.navigate("tripEdition/$data") }

        passDates()
        pickCountry("France")
        pickCountry("Spain")
        // The flight option saves at once, without a time frame.
        pickExitPoint("Flight")

        // Unlike the creation, the edition ends on the details destination of the seeded trip.
        waitForText("details ${seeded.id}")
        val fields = synchronized(BackendServer.shared) { seeded.fields.toMap() }
        assertEquals("ES", fields["departure_country"])
        assertEquals(FLIGHT_EXIT_POINT_ID, fields["exit_point_id"])
        // The typed-in exit point the flight option replaced is cleared.
        assertEquals("", fields["exit_point_other"])
        // passDates changed nothing, so arrival_date is expected to stay today plus 2 days.
        assertEquals(LocalDate.now().plusDays(2).toString(), fields["arrival_date"])
    }
}
