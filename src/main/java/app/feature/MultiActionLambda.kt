/*
 * Packs several no-argument actions into one class: type picks the branch, and target is cast to
 * what that branch needs. Each branch returns its own result: a created flow, a formatted message,
 * a computed value, Unit or true. Every type above 7 runs target as a function.
 */
package app.feature

import app.profile.ProfileViewModel
import app.trips.coroutines.TripViewModel
import androidx.navigation.NavController
import java.util.Locale

private class MultiActionLambda(private val type: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> StateFlowFactory.create(target as String, FormatOptions.defaultOptions)
            1 -> (target as ProfileViewModel).clearErrors()
            2 -> (target as CountrySelector).selectCountry("FR")
            // The Boolean from popBackStack is dropped, and Unit is returned instead.
            3 -> {
                (target as NavController).popBackStack()
                Unit
            }

            4 -> (target as TripViewModel).clearErrors()
            // Locale.US keeps the formatted text the same whatever the device locale.
            5 -> String.format(
                Locale.US,
                "RumEventMapper: the returned mapped object was not the same instance as the original object. This event will be dropped: %s",
                target
            )

            6 -> ErrorFactory.create(ErrorCode.CANNOT_COMPUTE_ERASED_BOUND, (target as TypeNode).toString())

            7 -> {
                val state = target as SliderState
                // A non-null stored value is returned as is. Otherwise the current position is
                // read: if it is NaN, fallbackState is used, else the position is mapped.
                state.valueState.value ?: run {
                    val f = state.positionSource.currentPosition()
                    if (f.isNaN()) state.fallbackState.value else state.mapValue(f, 0f, state.fallbackState.value)
                }
            }

            else -> {
                (target as Function0<*>).invoke()
                // Returns true whatever the invoked function returned.
                true
            }
        }
    }
}
