/*
 * Computes anchors for a modal bottom sheet from its measured size and layout constraints, and
 * picks the sheet value it should settle on once those anchors change. The mapper builds a
 * DraggableAnchorsConfig and passes it to a G1_2 instance created from the max height, the sheet
 * state and the size. It then wraps the anchors of that config and compares them with the current
 * anchored-draggable state of the sheet. chatButtonContent separately wraps a ChatButton bound to
 * a navigation action.
 */
package app.trips.creation

import androidx.compose.material.DraggableAnchors
import androidx.compose.material.DraggableAnchorsConfig
import androidx.compose.material.MapDraggableAnchors
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import app.account.refundmethods.RefundMethodsNavigationAction
import app.intercom.ui.ChatButton
import i4.k_2
import s0.G1_2

/**
 * Returns a new lambda on every call; the action receives navController and the constant 1.
 */
internal fun chatButtonContent(
    navController: k_2
): @Composable () -> Unit = {

    ChatButton(
        RefundMethodsNavigationAction(
            navController,
            1
        )
    )
}

internal class SheetStateMapper(
    private val sheetState: ModalBottomSheetState
) :
    Function2<IntSize, Constraints, Pair<DraggableAnchors<ModalBottomSheetValue>, ModalBottomSheetValue>> {

    override fun invoke(
        p1: IntSize,
        p2: Constraints
    ): Pair<DraggableAnchors<ModalBottomSheetValue>, ModalBottomSheetValue> {

        val offsetDensity =
            p2.maxHeight.toFloat()

        val sheetValueWronger =
            G1_2(
                offsetDensity,
                sheetState,
                p1
            )

        val anchorsConfig =
            DraggableAnchorsConfig<ModalBottomSheetValue>()

        sheetValueWronger.invoke(anchorsConfig)

        val anchorMap =
            anchorsConfig.anchors

        val anchors =
            MapDraggableAnchors(anchorMap)

        val draggableState =
            sheetState.anchoredDraggableState

        // True when the sheet already had anchors from an earlier measurement.
        val currentState =
            draggableState.anchors.size > 0

        val sheetValue =
            draggableState.currentValue

        // Re-target when anchors already existed or the current value has no anchor any more
        val displayedValue =
            if (currentState ||
                !anchorMap.containsKey(sheetValue)
            ) {

                // Example: a target of Expanded with new anchors for Hidden and Expanded only
                // gives Expanded. If HalfExpanded were also present it would win, and with neither
                // anchor present the sheet falls back to Hidden.
                when (draggableState.targetValue) {

                    ModalBottomSheetValue.Hidden ->
                        ModalBottomSheetValue.Hidden

                    ModalBottomSheetValue.Expanded,
                    ModalBottomSheetValue.HalfExpanded ->
                        if (anchorMap.containsKey(
                                ModalBottomSheetValue.HalfExpanded
                            )
                        ) {

                            ModalBottomSheetValue.HalfExpanded

                        } else if (anchorMap.containsKey(
                                ModalBottomSheetValue.Expanded
                            )
                        ) {

                            ModalBottomSheetValue.Expanded

                        } else
                            ModalBottomSheetValue.Hidden
                }

            } else {

                // On a first layout whose current value still has an anchor, the current value is
                // kept.
                sheetValue
            }

        return Pair(
            anchors,
            displayedValue
        )
    }
}
