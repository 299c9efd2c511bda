/*
 * Click handler that calls focusManager.p(false), sets sheetState to false and writes the fixed
 * key "EXPV402D3" to expandedState before choosing one of two label texts.
 */
package app.trips.creation

import viewmodels.TripCreationViewModel

class ExitPointPresetAction(
    val sheetState: D0.u0_2<Boolean>,
    val expandedState: D0.u0_2<String>,
    val labelState: D0.u0_2<String>,
    val focusManager: V0.k_2,
    val ifTrueText: String,
    val ifFalseText: String,
    val viewModel: TripCreationViewModel
) : kotlin.jvm.internal.Lambda<Any>(0), kd.a_2 {
    override fun invoke(): Any {
        focusManager.p(false)

        sheetState.setValue(false)

        expandedState.setValue("EXPV402D3")

        // useFirstLabel is read at click time, not when the action is built.
        if (viewModel.useFirstLabel.value) {
            labelState.setValue(ifTrueText)
        } else {
            labelState.setValue(ifFalseText)
        }

        return Wc.C_2.a
    }
}
