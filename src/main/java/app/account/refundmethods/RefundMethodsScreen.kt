package app.account.refundmethods

import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.me.RefundMethodData
import kotlinx.coroutines.flow.asStateFlow
import java.net.URLEncoder

/**
 * Publishes the top bar, shows the info and delete dialogs, and navigates with the refund methods
 * as JSON when the view model flags it.
 */
@Composable
fun RefundMethodsScreen(
    navController: CallbackSwitchHandler,
    viewModel: ProfileViewModel,
    modifier: Modifier = Modifier,
    bankNavController: NavController
) {

    //region Val

    // Fields
    val errorTitle = rememberSaveable { mutableStateOf("") }
    val errorMessage = rememberSaveable { mutableStateOf("") }
    val stateCode = rememberSaveable { mutableStateOf("") }

    // Local state
    val showAlipayInfoDialog = remember { mutableStateOf(false) }
    val showWeChatInfoDialog = remember { mutableStateOf(false) }
    val showPaypalInfoDialog = remember { mutableStateOf(false) }
    val localViewModel: ProfileViewModel = viewModel
    val refundMethodsEmpty = localViewModel.refundMethods.isEmpty()
    // Starts true only if the view model had no refund methods at first composition;
    // rememberSaveable keeps this value afterwards, so later list changes do not reset it.
    val showList = rememberSaveable { mutableStateOf(refundMethodsEmpty) }
    val isLoading = localViewModel.caSurveyLoading.asStateFlow().collectAsState()
    val showDeleteRefundMethodDialog = rememberSaveable { mutableStateOf(false) }

    //endregion

    //region Top App Bar

    val topAppBarState = TopAppBarState(
        stringResource(R.string.refund_methods),
        {
            RefundMethodsTopBarActions(
                errorTitle,
                showDeleteRefundMethodDialog,
                isLoading.value,
                showWeChatInfoDialog,
                showPaypalInfoDialog,
                showAlipayInfoDialog
            )
        },
        { TopBarBackButton(bankNavController) }
    )
    // Keyed on navController, so the top bar state is handed over once per callback instance
    // rather than on every recomposition.
    LaunchedEffect(navController) {
        navController.invoke(topAppBarState)
    }

    //endregion

    val context = LocalContext.current
    val error = viewModel.statusCode
    val errorMsg = viewModel.errorMessage
    ErrorHandler(
        errorMsg,
        error,
        bankNavController,
        ErrorMessages.Companion::getTitleForKey,
        ErrorMessages.Companion::getMessageForKey,
        { localViewModel.clearError() }
    )

    // Info dialogs
    if (showAlipayInfoDialog.value) {
        // onDismissRequest and onDismiss do nothing, so only confirm clears the flag and closes
        // the dialog.
        AppDialog(
            onDismissRequest = {},
            onConfirm = { showAlipayInfoDialog.value = false },
            onDismiss = {},
            title = stringResource(R.string.alipay),
            message = stringResource(R.string.alipay_info),
            confirmText = context.getString(R.string.ok),
            cancelText = null
        )
    }
    if (showPaypalInfoDialog.value) {
        AppDialog(
            onDismissRequest = {},
            onConfirm = { showPaypalInfoDialog.value = false },
            onDismiss = {},
            title = stringResource(R.string.paypal),
            message = stringResource(R.string.paypal_info),
            confirmText = context.getString(R.string.ok),
            cancelText = null
        )
    }
    if (showWeChatInfoDialog.value) {
        AppDialog(
            onDismissRequest = {},
            onConfirm = { showWeChatInfoDialog.value = false },
            onDismiss = {},
            title = stringResource(R.string.wechat),
            message = stringResource(R.string.wechat_info),
            confirmText = context.getString(R.string.ok),
            cancelText = null
        )
    }
    if (showDeleteRefundMethodDialog.value) {
        AppDialog(
            onDismissRequest = {},
            title = stringResource(R.string.delete_refund_method),
            message = "${stringResource(R.string.refund_data_delete_info_part_1)}\n\n${stringResource(R.string.refund_data_delete_info_part_2)}",
            confirmText = stringResource(R.string.delete),
            cancelText = stringResource(R.string.cancel),
            confirmColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = DialogConfirmTextColor),
            cancelColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = DialogCancelTextColor),
            onConfirm = {
                showDeleteRefundMethodDialog.value = false
                val refundMethodIdToDelete = errorTitle.value
                when {
                    // The ID is read from errorTitle, which the top bar actions receive; an empty
                    // value skips the delete and only logs.
                    refundMethodIdToDelete.isNotEmpty() -> {
                        localViewModel.deleteRefundMethod(refundMethodIdToDelete)
                    }
                    else -> Log.e("Delete Refund", "Refund method ID to delete is missing")
                }
            },
            onDismiss = { showDeleteRefundMethodDialog.value = false }
        )
    }

    // Once flagged, pass the refund methods as JSON to the refund methods route
    if (localViewModel.profileUpdating.value) {
        // Cleared before navigating, so the next recomposition does not navigate a second time.
        localViewModel.profileUpdating.value = false
        val refundMetTyp = Types.newParameterizedType(List::class.java, RefundMethodData::class.java)
        val adapter = Moshi.Builder().also {
            it.add(KotlinJsonAdapterFactory())
        }.build().adapter<List<RefundMethodData>>(refundMetTyp).lenient()
        val methodsJson = adapter.toJson(localViewModel.refundMethods)
        // Encoded so the JSON fits in one route segment, e.g. "[{" becomes "%5B%7B" and a space
        // becomes "+".
        val encodedData = URLEncoder.encode(methodsJson, "utf-8")
        bankNavController.navigate("refundMethods/{refundMethods}".replace("{refundMethods}", encodedData, false)){
            anim {
                enter = R.anim.slide_up
                // 0 means no animation for the screen underneath; only the new screen slides.
                exit = 0
                popEnter = 0
                popExit = R.anim.slide_down
            }
            // Prevents a second copy when this destination is already on top of the stack.
            launchSingleTop = true
        }
    }

    // The calling code is stored in errorMessage and the country in stateCode.
    CountryCodeField(
        navController = bankNavController,
        label = "countryCallingCode",
        onValueChange = { (callingCode, country) ->
            errorMessage.value = callingCode
            stateCode.value = country
        }
    )

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        RefundMethodsTypesScreen(
            errorTitle = errorTitle,
            showList = showList
        )
    }

}
