/*
 * Suspend function object that ignores the given coroutine scope and passes the stored top app bar
 * state to callback.
 */
package countries

import com.meltenor.meltenor.navigation.states.TopAppBarState
import kotlinx.coroutines.CoroutineScope
import app.account.refundmethods.CallbackSwitchHandler

class CountriesScreenCoroutine(
    val callback: CallbackSwitchHandler,
    val state: TopAppBarState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(state)
    }
}
