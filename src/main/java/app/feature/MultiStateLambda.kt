/*
 * Single-argument callback where type picks one use of p1 and target. It can store a String into a
 * MutableState, or set a callback value on a provider's node. Otherwise it reads a LongValue from
 * a supplier and wraps its value.
 */
package app.feature

import androidx.compose.runtime.MutableState

private class MultiStateLambda(
    private val type: Int,
    private val target: Any
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                val strValue = p1 as String
                val mutableState = target as MutableState<String>
                mutableState.value = strValue
                Unit
            }
            1 -> {
                val callbackValue = p1 as app.account.refundmethods.CallbackValue
                val provider = target as app.account.refundmethods.NodeProvider
                // If node() returns null, nothing is set and Unit is still returned.
                provider.node()?.callback = callbackValue
                Unit
            }
            else -> {
                val dataLambda = target as Function0<app.account.refundmethods.LongValue>
                val result = dataLambda.invoke()
                // Returns a newly built LongValue holding the same value, not the supplier's
                // instance.
                app.account.refundmethods.LongValue(result.value)
            }
        }
    }
}
