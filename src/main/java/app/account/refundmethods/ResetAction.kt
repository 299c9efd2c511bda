/*
 * Zero-argument action whose behaviour is set by kind, with its three untyped fields cast per
 * branch. Kind 0 copies a chosen string into a state and clears a Boolean flag. Kind 2 calls
 * p(false) on a V0.k_2 and then saves the state's text through ProfileViewModel. Kind 3 and above
 * clear the flag and then delete through TripViewModel. Kind 1 returns null and every other kind
 * returns Unit.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import app.profile.ProfileViewModel
import kotlin.jvm.internal.Ref
import app.trips.coroutines.TripViewModel

class ResetAction(
    private val value: Any?,
    private val flagState: Any?,
    private val viewModel: Any?,
    private val kind: Int
) : kotlin.jvm.functions.Function0<Any?> {

    /**
     * The argument order differs from the primary constructor: the V0.k_2 lands in value and the
     * state in flagState, which is where kind 2 reads them.
     */
    constructor(focusManager: V0.k_2, viewModel: ProfileViewModel, state: MutableState<*>) :
        this(focusManager, state, viewModel, 2)

    /**
     * Stores the string in value and the state in flagState, matching what the else branch reads.
     */
    constructor(viewModel: TripViewModel, value: String, state: MutableState<*>) :
        this(value, state, viewModel, 3)

    override fun invoke(): Any? {
        when (kind) {
            // In kind 0, viewModel holds the target string state and flagState the open flag, the
            // layout ErrorListContent uses.
            0 -> {
                (viewModel as MutableState<String>).value = value as String
                (flagState as MutableState<Boolean>).value = false
            }
            1 -> {
                val scope = (value as Md.o_2).b.a
                (viewModel as Ref.ObjectRef<*>).element as Ad.P_2
                scope.h!!
                return null
            }
            2 -> {
                (value as V0.k_2).p(false)
                // The text is read from the state when the action runs, so the latest typed value
                // is saved, not the value held at construction.
                val text = (flagState as MutableState<*>).value as String
                (viewModel as ProfileViewModel).saveRefundMethod(text)
            }
            else -> {
                (flagState as MutableState<Boolean>).value = false
                val tripViewModel = viewModel as TripViewModel
                // The flag is set to false before delete is called, so it is already false while
                // delete runs.
                tripViewModel.delete(value as String)
            }
        }
        return Unit
    }
}
