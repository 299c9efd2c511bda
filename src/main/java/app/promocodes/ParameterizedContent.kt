/*
 * Holds a kind, a modifier, a callback and three untyped arguments, and its composable invoke
 * picks what to render by kind. Kind 0 shows PromoCodesHost with the callback as onPromoCodeAdded.
 * Every other kind shows the trip status banner with the callback as onDisappearance.
 */
package app.promocodes

import A0.x7_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner.StatusBannerViewModel
import app.trips.TripStatusBanner
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.network.models.promoCodes.PromoCodeData

class ParameterizedContent(
    private val kind: Int,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
) {

    @Composable
    fun invoke() {
        // The arguments must fit the chosen branch, because each as cast throws ClassCastException
        // otherwise.
        when (kind) {
            0 -> PromoCodesHost(
                state = arg1 as x7_2,
                promoCodes = arg2 as List<PromoCodeData>,
                viewModel = arg3 as TripViewModel,
                onPromoCodeAdded = onClick,
                modifier = modifier,
            )
            else -> TripStatusBanner.showStatusBanner(
                statusCode = arg1 as String,
                flowType = arg2 as String,
                viewModel = arg3 as StatusBannerViewModel,
                modifier = modifier,
                onDisappearance = onClick,
            )
        }

    }
}
