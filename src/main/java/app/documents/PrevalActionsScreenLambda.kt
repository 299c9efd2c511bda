/*
 * Stores every argument of one PrevalActionsScreen call so that the call can be run again later
 * from a Composer and an Int. invoke passes the stored values in constructor order, together with
 * the composer it is given. The changed flags are built from changedBits with bit 1 forced on and
 * then passed through updateChangedFlags.
 */
package app.documents

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.imagecard.CountrySelector
import app.imagecard.UploadController
import app.navigation.TopAppBarStateHandler
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.network.models.purchases.ActionRequired

class PrevalActionsScreenLambda(
    private val navController: NavController,
    private val tripViewModel: TripViewModel,
    private val actionsViewModel: UploadController,
    private val tripId: String,
    private val purchaseId: String,
    private val actions: List<ActionRequired>,
    private val preview: CountrySelector,
    private val topAppBarHandler: TopAppBarStateHandler,
    private val modifier: Modifier,

    private val changedBits: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Setting the lowest bit first means a stored changedBits of 6, for example, reaches
     * updateChangedFlags as 7.
     */
    override fun invoke(composer: Composer, changed: Int) {
        PrevalActionsScreen(
            navController,
            tripViewModel,
            actionsViewModel,
            tripId,
            purchaseId,
            actions,
            preview,
            topAppBarHandler,
            modifier,
            composer,
            updateChangedFlags(changedBits or 1)
        )
    }
}
