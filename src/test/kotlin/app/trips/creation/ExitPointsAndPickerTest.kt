package app.trips.creation

import android.app.Application
import app.withComponentActivity
import android.os.Looper
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.account.refundmethods.CallbackSwitchHandler
import app.camera2.observeSavedStateValue
import app.launchers.CountriesLauncher
import app.trips.coroutines.ExitPointsViewModel
import app.trips.signInToStandIn
import app.ui.topbar.TopAppBarViewModel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme.AppTheme
import java.util.TimeZone

/** Exit points from the stand-in, the country picker's answer and the picker-date rule. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExitPointsAndPickerTest {
    /**
     * Not annotated itself: it takes effect only through the chain in rules, which wraps it with
     * withComponentActivity.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComponentActivity(compose)

    /**
     * Polls done every 10 ms of wall-clock time, idling the main Looper on each pass so work
     * posted to it runs, and fails with timed out after 10 s; it does not move runTest's virtual
     * clock.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun exitPointsLoadForTheCountryAndTheSearchWaitsForTheLastQuery() = runTest {
        signInToStandIn()
        val vm = ExitPointsViewModel()
        vm.loadExitPoints("BE")
        await { !vm.isLoading.value }
        // The most used (frequent) come apart from the others; together they are the country's points.
        assertEquals(setOf("bru", "bmi"), (vm.exitPoints.value + vm.returnExitPoints.value).map { it.exitPointID }.toSet())

        // A newer query cancels the pending search; the last one is searched 750 ms after it.
        val first = launch { ExitPointsSearchEffect("airport", vm, vm.viewModelScope) }
        // Worked timing in virtual time: the first query starts at 0 and is cancelled at 500,
        // short of its 750 ms wait; the second starts at 500, so at 1249 it is still 1 ms early,
        // and the 2 ms after carry it past 1250.
        advanceTimeBy(500)
        first.cancel()
        launch { ExitPointsSearchEffect("midi", vm, vm.viewModelScope) }
        advanceTimeBy(749)
        assertFalse(vm.showsSearchResults.value)
        advanceTimeBy(2)
        runCurrent()
        assertTrue(vm.showsSearchResults.value)
        // The flag turns on before the answer is in, so the result list is read only once loading
        // ends.
        await { !vm.isLoading.value }
        assertEquals(listOf("bmi"), vm.combinedExitPoints.value.map { it.exitPointID })

        // Clearing the query brings the lists back at once.
        ExitPointsSearchEffect("", vm, vm.viewModelScope)
        // The empty query is called directly, not launched, and the flag is read with no time
        // advanced.
        assertFalse(vm.showsSearchResults.value)
    }

    @Test
    fun aSearchStartedDuringTheLoadLeavesEachAnswerInItsOwnList() {
        signInToStandIn()
        val vm = ExitPointsViewModel()
        vm.loadExitPoints("BE")
        vm.searchExitPoints("midi")
        // Waits until viewModelScope's job has no children, so every coroutine launched there has
        // finished before both lists are read.
        await { vm.viewModelScope.coroutineContext.job.children.none() }
        assertEquals(setOf("bru", "bmi"), (vm.exitPoints.value + vm.returnExitPoints.value).map { it.exitPointID }.toSet())
        assertEquals(listOf("bmi"), vm.combinedExitPoints.value.map { it.exitPointID })
    }

    @Test
    fun theCountryPickerHandsThePickedCodeBack() {
        compose.setContent {
            AppTheme(false) {
                val nav = rememberNavController()
                NavHost(nav, "form") {
                    composable("form") {
                        // Starts as none, so picked BE can only appear once the picker hands a
                        // value back.
                        val picked = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("none") }
                        // The picker must write under this exact key for the text to change.
                        observeSavedStateValue<String>(nav, "selectedCountryCode") { picked.value = it }
                        Text("picked ${picked.value}")
                        Button(onClick = { nav.navigate(countries.CountryRoutes.countryRouteType.buildRoute("phone")) }) { Text("choose") }
                    }
                    composable("countries/{type}") { CountriesLauncher(nav, CallbackSwitchHandler(TopAppBarViewModel(), 2))(this, it) }
                }
            }
        }
        compose.onNodeWithText("choose").performClick()
        // The phone picker shows each country's dial code.
        compose.onNodeWithText("Belgium (+32)").performClick()
        // Waits up to 5 s for the handed-back code to recompose the form's text.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("picked BE").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun pickedDatesAreTheUtcDaysWhateverTheDeviceZone() {
        // Saved so finally can put back the zone other tests expect.
        val zone = TimeZone.getDefault()
        try {
            // One zone is behind UTC and one at UTC+14, so a conversion through the local zone
            // would move the day back in one and forward in the other.
            for (id in listOf("America/Los_Angeles", "Pacific/Kiritimati")) {
                TimeZone.setDefault(TimeZone.getTimeZone(id))
                // The picker hands the UTC midnight of the day tapped.
                assertEquals("2025-03-01", pickerMillisToDate(dateToPickerMillis("2025-03-01")))
                // Zero millis is the epoch's UTC midnight; in Los Angeles local time it is still
                // 1969-12-31.
                assertEquals("1970-01-01", pickerMillisToDate(0))
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
