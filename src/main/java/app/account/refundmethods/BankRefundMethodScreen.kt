/*
 * Composes the bank refund method screen on top of ProfileViewModel. It publishes a top bar whose
 * save action shares the button-enabled, country and currency states with BankRefundMethodContent,
 * so edits in the content and the save action see the same values. Any view model error is shown
 * through ErrorDialog, which clears the errors through the view model. When the view model's
 * webKycLoading flag turns true, the screen clears the flag and navigates to the refund methods
 * list, with the current methods encoded in the route.
 */
package app.account.refundmethods

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.errors.ErrorDialog
import app.errors.PaymentMethodErrorCode
import app.profile.ProfileViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.me.RefundMethodData
import java.net.URLEncoder

@Composable
fun BankRefundMethodScreen(
    navController: NavController,
    viewModel: ProfileViewModel,
    topBarState: (TopAppBarState) -> Unit,
    innerPadding: Modifier = Modifier
) {
    val countryCode: MutableState<String> = remember { mutableStateOf("") }
    val currencyCode: MutableState<String> = remember { mutableStateOf("") }
    val refundMethods = viewModel.getRefundMethods()
    // Editing mode means no methods are saved yet, whether the list is null or empty, and it sets
    // the save button's starting state; remember keeps only that first value, so later changes to
    // the list do not reset it.
    val isEditing = refundMethods.isNullOrEmpty()
    val isButtonEnabled: MutableState<Boolean> = remember { mutableStateOf(isEditing) }
    val isChecked = viewModel.caSurveyLoading.collectAsState()

    val topAppBarState = TopAppBarState(
        title = stringResource(R.string.alipay),
        actions = {
            SaveBankRefundMethodAction(isChecked, viewModel, isButtonEnabled, countryCode, currencyCode)
        },
        navigationIcon = NavContentLambda(navController, 1)
    )

    // The effect is keyed on the callback, so the top bar is pushed once per callback instance; a
    // topAppBarState rebuilt in a later recomposition is not sent again unless topBarState itself
    // changes.
    LaunchedEffect(key1 = topBarState) {
        topBarState.invoke(
            topAppBarState
        )
    }

    val errorMessage = viewModel.getErrorMessage()
    val statusCode = viewModel.getStatusCode()
    ErrorDialog(
        errorMessage,
        statusCode,
        navController,
        PaymentMethodErrorCode::titleResIdOf,
        PaymentMethodErrorCode::messageResIdOf,
        { viewModel.clearErrors() }
    )

    if (viewModel.webKycLoading.value) {
        // Resetting the flag before navigating keeps the next recomposition from navigating a
        // second time.
        viewModel.webKycLoading.value = false
        // The saved refund methods travel to the next screen as URL-encoded JSON inside the route.
        val type = Types.newParameterizedType(List::class.java, RefundMethodData::class.java)
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<RefundMethodData>>(type)
        // The JSON is URL-encoded as UTF-8 so that characters such as '/' or '?' cannot break the
        // route when the JSON replaces the {refundMethods} placeholder.
        val methods = URLEncoder.encode(adapter.lenient().toJson(viewModel.getRefundMethods()), "utf-8").toString()
        navController.navigate(
            "refundMethods/{refundMethods}".replace(
                "{refundMethods}",
                methods,
                ignoreCase = false
            )
        ) {
            // launchSingleTop avoids stacking a second copy when that destination is already on
            // top.
            launchSingleTop = true
        }
    }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        BankRefundMethodContent(isButtonEnabled, countryCode, currencyCode)
    }
}
