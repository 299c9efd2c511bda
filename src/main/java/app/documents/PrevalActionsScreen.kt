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
import app.common.CarProfessionalUseDismiss
import app.dialogs.ConfirmationDialog
import app.documents.types.DocumentType2
import app.imagecard.CountrySelector
import app.navigation.TopAppBarStateHandler
import app.theme.ColorPalette
import app.trips.coroutines.TripViewModel
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.purchases.ActionRequired
import java.io.File

/**
 * Silences the lint check for mutable state outside remember; every state created here is wrapped
 * in remember.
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
    topAppBarHandler: TopAppBarStateHandler,
    modifier : Modifier = Modifier
) {

    val title = stringResource(R.string.docs_required)

    val state = TopAppBarState(
        title = title,
        actions = {
            BackAction(navController)
        }
    )

    // Keyed on the handler, so the top bar state is pushed once per handler rather than on every
    // recomposition.
    LaunchedEffect(topAppBarHandler) {
        topAppBarHandler.invoke(state)
    }

    val context = LocalContext.current

    // remember keeps each flag across recompositions; the dialog callbacks receive their own flag
    // so they can close it.
    val openBottomSheet1 = remember { mutableStateOf(false) }
    val openBottomSheet2 = remember { mutableStateOf(false) }
    val openBottomSheet3 = remember { mutableStateOf(false) }
    val openBottomSheet4 = remember { mutableStateOf(false) }

    val opaqueColorButton = ColorPalette.opaqueButton
    val opaqueColorButtonContent = ColorPalette.opaqueButtonContent


    // Sheet content
    if(openBottomSheet1.value) {
        val header = stringResource(R.string.passport_document_name)
        val desc = stringResource(R.string.passport_desc) + "\n\n" + stringResource(R.string.passport_desc_2)
        val confirmText = stringResource(R.string.confirm)
        val cancelText = stringResource(R.string.cancel)
        val confirmColors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = opaqueColorButton)
        val cancelColors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = opaqueColorButtonContent)

        // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog
        // open; only its two buttons act.
        ConfirmationDialog(
            onDismissRequest = {},
            onConfirm = PrevalPassportNavigation(tripViewModel, tripId, purchaseId, context, openBottomSheet1),
            onDismiss = PrevalPassportDismiss(tripViewModel, tripId, purchaseId, context, openBottomSheet1),
            confirmText = confirmText,
            dismissText = cancelText,
            title = header,
            text = desc,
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

        ConfirmationDialog(
            onDismissRequest = {},
            onConfirm = PrevalPharmacyNavigation(tripViewModel, tripId, purchaseId, context, openBottomSheet2),
            onDismiss = PrevalPharmacyDismiss(tripViewModel, tripId, purchaseId, context, openBottomSheet2),
            confirmText = confirmText,
            dismissText = cancelText,
            title = header,
            text = desc,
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

        ConfirmationDialog(
            onDismissRequest = {},
            onConfirm = CarPartsSubmitAction(tripViewModel, tripId, purchaseId, context, openBottomSheet3),
            onDismiss = ProfessionalUseClickAction(tripViewModel,
                tripId,
                purchaseId,
                context,
                openBottomSheet3),
            confirmText = confirmText,
            dismissText = cancelText,
            title = header,
            text = desc,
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

        ConfirmationDialog(
            onDismissRequest = {},
            onConfirm = CarPartsAction(tripViewModel, tripId, purchaseId, context, openBottomSheet4),
            onDismiss = CarProfessionalUseDismiss(tripViewModel,
                tripId,
                purchaseId,
                context,
                openBottomSheet4),
            confirmText = confirmText,
            dismissText = cancelText,
            title = header,
            text = desc,
            confirmButtonColors = confirmColors,
            dismissButtonColors = cancelColors
        )

    }

    // After a deletion, pop back until the trip details screen is on top
    val deleteSucceeded = tripViewModel.deleteSucceeded
    // The flag is reset before popping, so the next recomposition does not run this loop again.
    if (deleteSucceeded) {
        tripViewModel.setDeleteSucceeded(false)
        // Stops as soon as an entry whose route starts with "tripDetails" is on top; with no such
        // entry, entries keep being popped.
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


    LazyColumn(
        modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
    ) {
        // Passes the four dialog flags so a tapped item can set one to true and show its dialog.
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
 * Empties the picture cache folder and the selector state before opening the add-document screen
 * for the given document type.
 */
fun clearCacheAndNavigate(navController: NavController, context: Context, actionsViewModel: CountrySelector, tripId : String, purchaseId : String, documentType: DocumentType2) {
    val cacheDir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ztx_documents")
    // The folder is created first so the delete below acts on an existing path; a successful
    // deleteRecursively removes the folder itself too.
    if (!cacheDir.exists()) {
        cacheDir.mkdirs()
    }
    val result = File(cacheDir.toURI()).deleteRecursively()
    // A failed delete is only logged; the selector is still cleared and navigation still happens.
    if (!result) {
        Log.e("Clear Cache", "Couldn't clear cache")
    }
    actionsViewModel.clear()

    // Fills the placeholders by plain text replacement, e.g. tripId "12" and purchaseId "7" give
    // "additionalDocAdd/<actionType>/12/7".
    navController.navigate("additionalDocAdd/{actionType}/{tripId}/{purchaseId}".replace(oldValue = "{tripId}", newValue = tripId).replace(oldValue = "{purchaseId}", newValue = purchaseId).replace(oldValue = "{actionType}", newValue = documentType.actionType)) {
        // launchSingleTop avoids stacking a second copy when this destination is already on top.
        launchSingleTop = true
    }

}
