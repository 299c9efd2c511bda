/*
 * Adds a UnionPay card as a refund method. The holder name, card number and default choice live in
 * saveable states, and canSave is derived from them and from the view model's loading flow.
 * TypesConfirmAction turns the three states into an AddUnionPayTask run in the view model's scope.
 * Success shows up on a later recomposition through the view model's flag, which is cleared before
 * the list screen opens with the view model's methods as JSON in its route.
 */
package app.account.refundmethods

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.errors.ErrorDialog
import app.errors.PaymentMethodErrorCode
import app.profile.AddUnionPayTask
import app.profile.ProfileViewModel
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.me.RefundMethodData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URLEncoder
import kotlinx.coroutines.launch

/** Saves the UnionPay card typed in: holder name, card number and the "set as default" choice. */
internal class TypesConfirmAction(
    private val isDefault: MutableState<Boolean>,
    private val accountName: MutableState<String>,
    private val accountNumber: MutableState<String>,
    private val viewModel: ProfileViewModel
) : () -> Unit {
    /**
     * The states are read at tap time, so the last typed values go out. The name is trimmed and
     * every whitespace character is dropped from the number, so "6222 0000 1234" is sent as
     * "622200001234". The default choice is sent as the string "true" or "false".
     */
    override fun invoke() {
        val task = AddUnionPayTask(viewModel, accountName.value.trim(), accountNumber.value.filterNot { it.isWhitespace() }, isDefault.value.toString())
        // The task runs in the view model's scope rather than the screen's, so it keeps running if
        // the form leaves composition.
        viewModel.viewModelScope.launch { task.run() }
    }
}

/** Add a UnionPay card (route "refundMethodsTypeUnionPay"); on success the list of methods opens. */
@Composable
fun UnionPayRefundMethodScreen(
    onStateChanged: (TopAppBarState) -> Unit,
    navController: NavController,
    viewModel: ProfileViewModel
) {
    val accountName = rememberSaveable { mutableStateOf("") }
    val accountNumber = rememberSaveable { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    // The first method is the default unless the traveller unticks it.
    val isDefault = rememberSaveable { mutableStateOf(viewModel.getRefundMethods().isNullOrEmpty()) }
    val isLoading = viewModel.caSurveyLoading.collectAsState()
    // Recomputed only when loading, name or number change; for example, a number of only spaces is
    // blank, so saving stays off.
    val canSave = remember {
        derivedStateOf { !isLoading.value && accountName.value.isNotBlank() && accountNumber.value.isNotBlank() }
    }
    // Rebuilt on every composition, and the actions get a fresh state holding canSave as it is
    // now, so the bar only sees a new value when it is posted again.
    val topAppBarState = TopAppBarState(
        title = stringResource(R.string.unionpay),
        actions = TypesBodyLambda(mutableStateOf(canSave.value), viewModel, isDefault, accountName, accountNumber),
        navigationIcon = NavContentLambda(navController, 1)
    )
    // Keyed on canSave.value, so the bar is posted again each time saving becomes possible or
    // impossible.
    LaunchedEffect(onStateChanged, canSave.value) {
        onStateChanged(topAppBarState)
    }

    ErrorDialog(
        viewModel.getErrorMessage(),
        viewModel.getStatusCode(),
        navController,
        PaymentMethodErrorCode::titleResIdOf,
        PaymentMethodErrorCode::messageResIdOf,
        { viewModel.clearErrors() }
    )

    // AddUnionPayTask reports success through referralFetched.
    if (viewModel.referralFetched.value) {
        // Cleared before navigating; otherwise any later recomposition of this screen would
        // navigate again.
        viewModel.referralFetched.value = false
        // With orEmpty, a null list is sent as "[]".
        navigateToRefundMethods(navController, viewModel.getRefundMethods().orEmpty())
    }

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column {
            UnionPayContent(isDefault, accountNumber, error)()
            Column(Modifier.padding(horizontal = 24.dp)) { AccountNameFieldContent(accountName) }
        }
    }
}

/** Opens the list of methods with [methods] as its URL-encoded JSON argument, as the other forms do. */
private fun navigateToRefundMethods(navController: NavController, methods: List<RefundMethodData>) {
    // The list's element type is erased at run time, so it is spelled out for Moshi to pick the
    // element adapter.
    val type = Types.newParameterizedType(List::class.java, RefundMethodData::class.java)
    val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<RefundMethodData>>(type)
    // Encoding puts the whole JSON, slashes and braces included, into the one {refundMethods} path
    // segment; URLEncoder writes spaces as "+".
    val encoded = URLEncoder.encode(adapter.lenient().toJson(methods), "utf-8")
    // launchSingleTop avoids a second copy of the list when it is already on top.
    navController.navigate("refundMethods/{refundMethods}".replace("{refundMethods}", encoded)) {
        launchSingleTop = true
    }
}
