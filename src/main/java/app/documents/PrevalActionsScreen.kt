/*
 * Lists the actions a purchase still requires and sends each one either to a yes/no confirmation
 * dialog or to its entry screen. MultipleActionsScreen owns four dialog flags and passes them in a
 * fixed order to prevalActionItems, which maps each action type through dialogForAction and
 * routeForAction. Answers reach TripViewModel.saveTrip through PrevalAnswer or through the
 * pharmacy and car-parts handlers. File actions on an existing purchase first wipe the local
 * document folder and reset the selector in clearCacheAndNavigate. When the view model reports
 * changes, the screen unwinds the back stack to the trip details entry.
 */
package app.documents

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import countries.CountrySelector
import java.net.URLEncoder
import app.dialog.ConfirmDialog
import app.theme.ColorPalette
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.purchases.ActionRequired
import java.io.File

/**
 * Publishes a top bar with a back arrow, then composes up to four dialogs above a LazyColumn of
 * action rows; each dialog is in the composition only while its flag is true.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun MultipleActionsScreen(
    navController: NavController,
    tripViewModel: TripViewModel,
    actionsViewModel: CountrySelector,
    tripId: String,
    purchaseId: String,
    actions: List<ActionRequired>,
    topAppBarHandler: (TopAppBarState) -> Unit,
    modifier : Modifier = Modifier
) {

    val title = stringResource(R.string.docs_required)

    // The back arrow pops a single entry, unlike the multi-entry unwinding done after a change
    // further down.
    val state = TopAppBarState(
        title = title,
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )

    // Keyed on the handler, so the bar is set once for each handler and not on every
    // recomposition.
    LaunchedEffect(topAppBarHandler) {
        topAppBarHandler.invoke(state)
    }

    val context = LocalContext.current

    // The flags are matched by position: 1 is passport, 2 is pharmacy, 3 is car parts and 4 is
    // professional use, the same numbers dialogForAction returns.
    val openBottomSheet1 = remember { mutableStateOf(false) }
    val openBottomSheet2 = remember { mutableStateOf(false) }
    val openBottomSheet3 = remember { mutableStateOf(false) }
    val openBottomSheet4 = remember { mutableStateOf(false) }

    // Both dialog buttons get a white container; the confirm text uses opaqueButton and the cancel
    // text uses opaqueButtonContent.
    val opaqueColorButton = ColorPalette.opaqueButton
    val opaqueColorButtonContent = ColorPalette.opaqueButtonContent


    // Sheet content
    if(openBottomSheet1.value) {
        val header = stringResource(R.string.passport_document_name)
        // The two description strings are joined by a blank line into one dialog message.
        val desc = stringResource(R.string.passport_desc) + "\n\n" + stringResource(R.string.passport_desc_2)
        val confirmText = stringResource(R.string.confirm)
        val cancelText = stringResource(R.string.cancel)
        val confirmColors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = opaqueColorButton)
        val cancelColors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = opaqueColorButtonContent)

        // onDismissRequest does nothing here, so closing is left to the two button handlers, which
        // clear openBottomSheet1; confirm sends the passport answer as true and cancel sends it as
        // false.
        ConfirmDialog(
            onDismissRequest = {},
            onConfirm = PrevalAnswer(tripViewModel, tripId, purchaseId, context, openBottomSheet1, "passport", true),
            onDismiss = PrevalAnswer(tripViewModel, tripId, purchaseId, context, openBottomSheet1, "passport", false),
            confirmText = confirmText,
            dismissText = cancelText,
            title = header,
            message = desc,
            confirmButtonColors = confirmColors,
            dismissButtonColors = cancelColors
        )
    }


    // Sheet content
    if (openBottomSheet2.value) {
        val header = stringResource(R.string.pharmacy_id_title)
        val desc = stringResource(R.string.pharmacy_desc) + "\n\n" + stringResource(R.string.pharmacy_desc_2)
        val confirmText = stringResource(R.string.confirm)
        val cancelText = stringResource(R.string.cancel)
        val confirmColors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = opaqueColorButton)
        val cancelColors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = opaqueColorButtonContent)

        // Confirm and cancel go to PharmacyAction and PharmacyLaunchAction rather than
        // PrevalAnswer; both receive openBottomSheet2 along with the trip and purchase ids.
        ConfirmDialog(
            onDismissRequest = {},
            onConfirm = PharmacyAction(tripViewModel, tripId, purchaseId, context, openBottomSheet2),
            onDismiss = PharmacyLaunchAction(tripViewModel, tripId, purchaseId, context, openBottomSheet2),
            confirmText = confirmText,
            dismissText = cancelText,
            title = header,
            message = desc,
            confirmButtonColors = confirmColors,
            dismissButtonColors = cancelColors
        )

    }


    // Sheet content
    if (openBottomSheet3.value) {
        val header = stringResource(R.string.pharmacy_id_title)
        val desc = stringResource(R.string.car_order_desc) + "\n\n" + stringResource(R.string.car_order_desc_2)
        val confirmText = stringResource(R.string.confirm)
        val cancelText = stringResource(R.string.cancel)
        val confirmColors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = opaqueColorButton)
        val cancelColors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = opaqueColorButtonContent)

        // Built the same way as the pharmacy dialog, with the car-parts handlers and
        // openBottomSheet3.
        ConfirmDialog(
            onDismissRequest = {},
            onConfirm = CarPartsSubmitAction(tripViewModel, tripId, purchaseId, context, openBottomSheet3),
            onDismiss = CarPartsAction(tripViewModel, tripId, purchaseId, context, openBottomSheet3),
            confirmText = confirmText,
            dismissText = cancelText,
            title = header,
            message = desc,
            confirmButtonColors = confirmColors,
            dismissButtonColors = cancelColors
        )

    }


    // Sheet content
    if (openBottomSheet4.value) {
        val header = stringResource(R.string.pharmacy_id_title)
        val desc = stringResource(R.string.car_prof_use_desc) + "\n\n" + stringResource(R.string.car_prof_use_desc_2)
        val confirmText = stringResource(R.string.confirm)
        val cancelText = stringResource(R.string.cancel)
        val confirmColors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = opaqueColorButton)
        val cancelColors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = opaqueColorButtonContent)

        // Follows the passport pattern, answering "professional_use" with true on confirm and
        // false on cancel.
        ConfirmDialog(
            onDismissRequest = {},
            onConfirm = PrevalAnswer(tripViewModel, tripId, purchaseId, context, openBottomSheet4, "professional_use", true),
            onDismiss = PrevalAnswer(tripViewModel, tripId, purchaseId, context, openBottomSheet4, "professional_use", false),
            confirmText = confirmText,
            dismissText = cancelText,
            title = header,
            message = desc,
            confirmButtonColors = confirmColors,
            dismissButtonColors = cancelColors
        )

    }

    // After a deletion, pop back until the trip details screen is on top
    val deleteSucceeded = tripViewModel.hasChanges.value
    if (deleteSucceeded) {
        // hasChanges is read during composition, so it is cleared before unwinding; otherwise the
        // next recomposition would unwind again.
        tripViewModel.setHasChanges(false)
        // For example, a stack ending in tripDetails/t1, then a documents screen, then
        // additionalDocAdd/payment_proof/t1/p9 is popped twice and stops at tripDetails/t1;
        // startsWith lets any arguments follow the prefix.
        while (navController.currentBackStackEntry != null) {
            val entry = navController.currentBackStackEntry
            val route = entry?.destination?.route
            if (route != null) {
                if (route.startsWith("tripDetails")) {
                    break
                } else {
                    navController.popBackStack()
                }
            }
        }
    }


    // The list is full width and takes the theme's background color, so rows sit on the same
    // background as the rest of the screen.
    LazyColumn(
        modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
    ) {
        // The four flags must stay in this order, because rows open dialogs by their position in
        // the vararg.
        prevalActionItems(
            actions,
            tripId,
            purchaseId,
            navController,
            context,
            actionsViewModel,
            openBottomSheet1,
            openBottomSheet2,
            openBottomSheet3,
            openBottomSheet4
        )
    }

}

/**
 * Deletes the local ztx_documents folder under the app's external pictures directory, clears the
 * selector, then opens the screen for actionType. The folder is created first when it is missing;
 * a false delete result is only logged, and navigation still goes ahead.
 */
fun clearCacheAndNavigate(navController: NavController, context: Context, actionsViewModel: CountrySelector, tripId : String, purchaseId : String, actionType: String) {
    val cacheDir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents")
    if (!cacheDir.exists()) {
        cacheDir.mkdirs()
    }
    // deleteRecursively removes the folder itself as well as its contents, and it returns false if
    // any part could not be deleted.
    val result = File(cacheDir.toURI()).deleteRecursively()
    if (!result) {
        Log.e("Clear Cache", "Couldn't clear cache")
    }
    actionsViewModel.clear()

    // launchSingleTop keeps a second copy of the same route from being stacked when that route is
    // already on top.
    navController.navigate(routeForAction(ActionRequired("pending", actionType, null, null), tripId, purchaseId)) {
        launchSingleTop = true
    }

}

/**
 * The confirmation dialog an action type opens instead of a screen: 1 passport, 2 pharmacy,
 * 3 car parts, 4 professional use of a car; 0 when the action opens a screen.
 */
fun dialogForAction(type: String): Int = when (type) {
    "passport" -> 1
    "pharmacy" -> 2
    "car_parts" -> 3
    "professional_use" -> 4
    else -> 0
}

/**
 * The screen a required action opens. Serial numbers and product descriptions have their own
 * forms, a document to sign (additional_transaction_document) opens the annotation flow (its PDF
 * when there is one), and every other type is a file to add. With no purchase yet (pre-validation)
 * the purchase-less routes are used, so what is entered waits for the purchase being prepared.
 */
fun routeForAction(action: ActionRequired, tripId: String, purchaseId: String): String {
    // An empty purchaseId selects the purchase-less routes. With tripId t1, serial_number gives
    // serialNumberPrevalAdd when purchaseId is empty and serialNumberAdd/t1/p9 when it is p9;
    // payment_proof gives additionalDocAdd/payment_proof or additionalDocAdd/payment_proof/t1/p9.
    // products_description always uses the full route.
    val prepared = purchaseId.isEmpty()
    return when (action.type) {
        "serial_number" -> if (prepared) "serialNumberPrevalAdd" else "serialNumberAdd/$tripId/$purchaseId"
        "products_description" -> "productDescriptionAdd/$tripId/$purchaseId"
        "additional_transaction_document" -> {
            // The path is URL-encoded so that its slashes stay inside one route segment. filePdf
            // is preferred over file, and the kind segment is PDF only when filePdf is set; for
            // example, filePdf "a/b.pdf" yields annotation/a%2Fb.pdf/PDF/t1/p9.
            val file = URLEncoder.encode(action.filePdf ?: action.file ?: "", "utf-8")
            "annotation/$file/${if (action.filePdf != null) "PDF" else "IMAGE"}/$tripId/$purchaseId"
        }
        else -> if (prepared) "additionalDocAdd/${action.type}" else "additionalDocAdd/${action.type}/$tripId/$purchaseId"
    }
}

/** One row per required action: a dialog for the yes/no answers, otherwise its screen. */
fun LazyListScope.prevalActionItems(
    actions: List<ActionRequired>,
    tripId: String,
    purchaseId: String,
    navController: NavController,
    context: Context,
    actionsViewModel: CountrySelector,
    vararg dialogs: MutableState<Boolean>,
) {
    // Each row works out its own dialog number when composed, so rows in one list can mix dialogs
    // and screens.
    items(actions) { action ->
        val dialog = dialogForAction(action.type)
        ListItem(
            headlineContent = { Text(actionTitle(action.type)) },
            modifier = Modifier.clickable {
                // Dialogs are checked first, then direct navigation; only a plain file action on
                // an existing purchase reaches clearCacheAndNavigate.
                when {
                    // The vararg counts from zero, so dialog 2 (pharmacy) sets dialogs[1], the
                    // second flag passed in.
                    dialog > 0 -> dialogs[dialog - 1].value = true
                    // Before the purchase exists, the files already picked for it stay: nothing is cleared.
                    purchaseId.isEmpty() || action.type == "serial_number" || action.type == "products_description" || action.type == "additional_transaction_document" ->
                        navController.navigate(routeForAction(action, tripId, purchaseId)) { launchSingleTop = true }
                    else -> clearCacheAndNavigate(navController, context, actionsViewModel, tripId, purchaseId, action.type)
                }
            }
        )
    }
}

/**
 * Known types use their string resources. Any other type is spelled out from its key by turning
 * underscores into spaces and capitalising the first letter, so "proof_of_address" becomes "Proof
 * of address".
 */
@Composable
private fun actionTitle(type: String): String = when (type) {
    "passport" -> stringResource(R.string.passport_document_name)
    "pharmacy" -> stringResource(R.string.pharmacy_id_title)
    "serial_number" -> stringResource(R.string.serial_number)
    "payment_proof" -> stringResource(R.string.serial_number_bank_statement)
    "products_description" -> stringResource(R.string.product_description_title)
    "additional_transaction_document" -> stringResource(R.string.annotation_doc_title)
    else -> type.replace('_', ' ').replaceFirstChar { it.uppercase() }
}

/** Answers a yes/no action (refund 1 or 0) through saveTrip and closes its dialog. */
private class PrevalAnswer(
    private val viewModel: TripViewModel,
    private val tripId: String,
    private val purchaseId: String,
    private val context: Context,
    private val shown: MutableState<Boolean>,
    private val actionType: String,
    private val refund: Boolean,
) : () -> Unit {
    /**
     * Hides the dialog before saving the answer with an empty document list; the refund choice is
     * passed as sendDate.
     */
    override fun invoke() {
        shown.value = false
        viewModel.saveTrip(tripId, purchaseId, actionType, sendDate = refund, documents = emptyList(), context = context)
    }
}
