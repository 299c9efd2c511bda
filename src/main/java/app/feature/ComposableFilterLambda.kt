/*
 * Picks an action by caseIndex: 0 and 1 set state.value to false and return Unit, while any other
 * index reads state.value as a list and returns only the items whose b.a_6 equals "composable".
 */
package app.feature

import D0.u0_2

class ComposableFilterLambda(
    private val state: u0_2<Any?>,
    private val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                state.value = false
                Unit
            }
            1 -> {
                state.value = false
                Unit
            }
            else -> {
                val components = state.value as List<Any?>
                components.filter { component ->
                    (component as i4.h_2).b.a_6 == "composable"
                }
            }
        }
    }
}
