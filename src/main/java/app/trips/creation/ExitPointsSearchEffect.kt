package app.trips.creation

import app.trips.coroutines.ExitPointsViewModel

/**
 * Debounced exit-point search keyed on the label text. step 0 is the first run; step 1 is the
 * resume after the delay.
 */
@dd.e_2(c = "com.meltenor.meltenor.screens.trips.tripCreation.TripCreationExitPointStepperScreenKt\$ExitPointsList\$2\$4", f = "TripCreationExitPointStepperScreen.kt", l = [306], m = "invokeSuspend")
class ExitPointsSearchEffect(
    val label: D0.u0_2<String>,
    val viewModel: ExitPointsViewModel,
    val scope: Ie.f_2,
    continuation: bd.d_2<*>?
) :
    dd.i_2(2, continuation as bd.d_2<Any?>?), kd.p_2 {
    var step = 0

    override fun invokeSuspend(obj: Any?): Any? {
        val suspended = cd.a_2.COROUTINE_SUSPENDED

        when (this.step) {
            0 -> {
                Wc.p_2.b(obj)
                if (Be.s_2.B(label.value)) {
                    // When the label check passes, the list is emptied and the block returns at
                    // once, without waiting or searching.
                    viewModel.exitPoints.setValue(Xc.y_2.a)
                    return Wc.C_2.a
                }
                this.step = 1
                // The 750 ms wait means that if this block is cancelled first, no search is
                // started.
                if (De.T_2.a(750L, this) === suspended) {
                    return suspended
                }
            }
            1 -> Wc.p_2.b(obj)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // The search is started in the supplied scope and is not awaited, so this block ends right
        // after starting it.
        De.h_2.g(
            scope,
            null,
            null,
            ExitPointsSearchUpdate(viewModel, label, null),
            3
        )
        return Wc.C_2.a
    }

    override fun create(obj: Any?, continuation: bd.d_2<*>): bd.d_2<Wc.C_2> {
        return ExitPointsSearchEffect(label, viewModel, scope, continuation) as bd.d_2<Wc.C_2>
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return (create(
            obj as De.I_2,
            obj2 as bd.d_2<*>
        ) as ExitPointsSearchEffect).invokeSuspend(Wc.C_2.a)
    }
}
