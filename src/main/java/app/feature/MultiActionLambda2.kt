/*
 * Uses the same type-switched dispatch: type picks one action and target is cast for it. Any type
 * other than 0 to 3 reads a StateSource and maps what it returns.
 */
package app.feature

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.activity.ActivityViewModel
import app.profile.ProfileViewModel

private class MultiActionLambda2(private val type: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> StateFlowFactory.create(target as String, FormatOptions.defaultOptions)
            1 -> {
                (target as ActivityViewModel).viewModelScope.launch(block = GetActivityContinuation(target))
                Unit
            }
            2 -> (target as CountrySelector).selectCountry("ES")
            3 -> (target as ProfileViewModel).clearErrors()
            else -> ResultMapper.map((target as StateSource).read())
        }
    }
}
