/*
 * Coroutine body that searches exit points for the current label text. invoke builds a fresh
 * instance through create and runs invokeSuspend, which calls ExitPointsViewModel.searchExitPoints
 * with the view model, null, the text and 11.
 */
package app.trips.creation

import app.trips.coroutines.ExitPointsViewModel

@dd.e_2(c = "com.meltenor.meltenor.screens.trips.tripCreation.TripCreationExitPointStepperScreenKt\$ExitPointsList\$2\$4\$1", f = "TripCreationExitPointStepperScreen.kt", l = [], m = "invokeSuspend")
class ExitPointsSearchUpdate(
    val viewModel: ExitPointsViewModel,
    val label: D0.u0_2<String>,
    continuation: bd.d_2<*>?
) :
    dd.i_2(2, continuation as bd.d_2<Any?>?), kd.p_2 {
    override fun invokeSuspend(obj: Any?): Any? {
        Wc.p_2.b(obj)
        // label is read when the body runs, so the search uses the text current at that moment.
        val value = label.value
        ExitPointsViewModel.searchExitPoints(
            viewModel,
            null,
            value,
            11
        )
        return Wc.C_2.a
    }

    override fun create(obj: Any?, continuation: bd.d_2<*>): bd.d_2<Wc.C_2> {
        return ExitPointsSearchUpdate(
            viewModel,
            label,
            continuation
        ) as bd.d_2<Wc.C_2>
    }

    /**
     * invokeSuspend has no suspension point, so this returns once searchExitPoints has returned.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return (create(
            obj as De.I_2,
            obj2 as bd.d_2<*>
        ) as ExitPointsSearchUpdate).invokeSuspend(Wc.C_2.a)
    }
}
