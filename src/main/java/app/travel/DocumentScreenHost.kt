/*
 * Recomposition entry that calls one of two screens again with arguments captured when it was
 * built. Each public constructor fixes kind and puts its arguments into four untyped slots in its
 * own order, and invoke casts each slot back to the type its kind implies before calling
 * DocumentDetailsContent or SignatureAddScreen. The flags argument of invoke is ignored, and both
 * branches derive their flags from the captured changedFlags.
 */
package app.travel

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.account.refundmethods.RefundMethodType
import app.profile.ProfileViewModel
import app.sumsub.viewmodel.SumsubViewModel
import app.trips.coroutines.TripViewModel

/**
 * The arg slots change meaning with kind: for kind 0 they hold callbacks, the profile view model,
 * the Sumsub view model and the document type; for kind 1 they hold step, step name, serial number
 * filter and trip view model.
 */
class DocumentScreenHost private constructor(
    private val kind: Int,
    private val navController: NavController,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val arg1: Any,
    private val arg2: Any,
    private val arg3: Any,
    private val arg4: Any
) : (Composer, Int) -> Unit {
    // kind = 0 renders DocumentDetailsContent
    constructor(
        navController: NavController,
        viewModel: DocumentListCallbacks,
        context: ProfileViewModel,
        vm2: SumsubViewModel,
        modifier: Modifier,
        documentType: RefundMethodType,
        flags: Int
    ) : this(0, navController, modifier, flags, viewModel, context, vm2, documentType)

    // kind = 1 renders SignatureAddScreen
    constructor(
        flags: Int,
        step: Any,
        modifier: Modifier,
        navController: NavController,
        stepName: String,
        serialNumberFilter: String,
        vm: TripViewModel
    ) : this(1, navController, modifier, flags, step, stepName, serialNumberFilter, vm)

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // The low bit is always set on the captured flags before ChangedFlags.update, so a
                // captured 6 is passed as 7 and a captured 7 stays 7.
                val evaluatedFlags = ChangedFlags.update(changedFlags or 1)
                val documentType = arg4 as RefundMethodType
                val viewModel = arg1 as DocumentListCallbacks
                val context = arg2 as ProfileViewModel
                val vm2 = arg3 as SumsubViewModel
                val nav = navController
                val modifierVal = modifier
                DocumentDetailsContent(
                    navController = nav,
                    viewModel = viewModel,
                    context = context,
                    vm2 = vm2,
                    modifier = modifierVal,
                    documentType = documentType,
                    composer = composer,
                    flags = evaluatedFlags
                )
            }
            else -> {
                val evaluatedFlags = ChangedFlags.update(changedFlags or 1)
                // Only step is forwarded without a cast; the other slots are cast to their
                // concrete types.
                val step = arg1
                val stepName = arg2 as String
                val serialNumberFilter = arg3 as String
                val vm = arg4 as TripViewModel
                val nav = navController
                val modifierVal = modifier
                SignatureAddScreen(
                    composer = composer,
                    flags = evaluatedFlags,
                    step = step,
                    modifier = modifierVal,
                    navController = nav,
                    stepName = stepName,
                    serialNumberFilter = serialNumberFilter,
                    vm = vm
                )
            }
        }
    }
}
