/*
 * Click handler that calls focusManager.p(false), sets sheetState to false, then passes
 * navController and the route "tripStepperOtherExitPoint" to i4.k_2.q.
 */
package app.trips.creation

class OpenOtherExitPointAction(
    val focusManager: V0.k_2,
    val sheetState: D0.u0_2<Boolean>,
    val navController: i4.k_2
) : kotlin.jvm.internal.Lambda<Any>(0), kd.a_2 {
    override fun invoke(): Any {
        focusManager.p(false)

        sheetState.setValue(false)

        i4.k_2.q(
            navController,
            "tripStepperOtherExitPoint",
            null,
            6
        )

        return Wc.C_2.a
    }
}
