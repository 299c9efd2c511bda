package app.documents

import android.content.Context
import app.trips.coroutines.TripViewModel
import androidx.compose.runtime.MutableState

/**
 * Invoked as a no-argument callback; clears the loading flag, then answers the purchase's
 * "pharmacy" action with the refund flag false.
 */
class PharmacyLaunchAction(private val viewModel: TripViewModel, private val accountId: String, private val accountName: String, private val appContext: Context, private val loadingState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        loadingState.value = false
        viewModel.saveTrip(accountId, accountName, "pharmacy", sendDate = false, documents = emptyList(), context = appContext)
    }
}
