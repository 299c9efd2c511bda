/*
 * Holds every argument of one SerialNumberAddScreen call, so the composition can replay that exact
 * call later as a restart lambda. Each invoke repeats the call with the saved navigation
 * controller, view model, callbacks, ids, title, drawer state and modifier.
 */
package app.documents

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import callbacks.ScreenCallbacks
import app.trips.coroutines.TripViewModel

class TripDetailsContentLambda(
    private val navController: i4.k_2,
    private val viewModel: TripViewModel,
    private val callbacks: ScreenCallbacks,
    private val tripId: String,
    private val purchaseId: String,
    private val title: String,
    private val drawerState: V.n0_2,
    private val modifier: Modifier,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The stored changedFlags get bit 1 forced on before updateChangedFlags. The changed value
        // passed to invoke is not used.
        SerialNumberAddScreen(
            navController,
            viewModel,
            callbacks,
            tripId,
            purchaseId,
            title,
            drawerState,
            modifier,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
