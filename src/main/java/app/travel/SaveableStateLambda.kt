/*
 * Two-argument callback switched by kind. Kind 0 draws a ChatButton that pops the owner
 * NavController's back stack through DispatchAction kind 0. Any other kind takes a MutableState,
 * passes its current value through the scope's a, and hands a non-null result with the state's a()
 * to Ce.c_2.m.
 */
package app.travel

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.chat.ChatButton

class SaveableStateLambda(
    private val owner: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        scope: Any?,
        value: Any?,
    ): Any? {
        when (kind) {
            0 ->
                run {
                    ChatButton(DispatchAction(owner as NavController, 0))
                }

            else ->
                run {
                    val bundle = scope as N0.q_2
                    val valueState = value as MutableState<*>
                    if (valueState is O0.n_2) {
                        return with(owner as N0.n_2) {
                            // A null from bundle.a makes the whole result null, so Ce.c_2.m is not
                            // called.
                            bundle.a(valueState.value)?.let { key ->
                                Ce.c_2.m(
                                    key,
                                    (valueState as O0.n_2).a(),
                                )
                            }
                        }
                    } else {
                        // Only states of type O0.n_2 get past the check above, and every other
                        // MutableState implementation fails here.
                        throw IllegalArgumentException(
                            "If you use a custom MutableState implementation you have " +
                                "to write a custom Saver and pass it as a saver param to " +
                                "rememberSaveable()"
                        )
                    }
                }
        }
        // Kind 0 returns Unit and does not return the ChatButton call's result.
        return Unit
    }
}
