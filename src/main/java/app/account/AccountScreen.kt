/*
 * Draws the account page. It hands its top-bar state to the parent, shows any error from the view
 * model in an ErrorDialog, and offers a delete-account button at the bottom. The button opens an
 * input dialog whose confirm action runs SaveNameClickAction case 0, which starts deleteAccount
 * with the typed text. When refundMethodsLoading turns true, the screen resets it, signs the user
 * out and navigates to "landing". On that pass it skips the rest of the layout.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.errors.ErrorDialog
import app.dialogs.input.InputDialog
import app.intercom.ui.EndChatButton
import app.profile.ProfileViewModel
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.AppButton
import user.UserStateContext

/**
 * 帳號設定頁：顯示帳戶相關項目。
 *
 * @param navController 導航控制器
 * @param viewModel 用以取得使用者資料、錯誤狀態與呼叫 API
 * @param onTopBarStateChange 接收此頁的頂部應用欄狀態
 * @param modifier 可選 Modifier
 */
@Composable
fun AccountScreen(
    navController: NavController,
    viewModel: ProfileViewModel,
    onTopBarStateChange: (TopAppBarState) -> Unit,
    modifier: Modifier = Modifier
) {
    // Rebuilt on every composition, but only passed on when the LaunchedEffect below restarts.
    val topBarState = TopAppBarState(
        title = stringResource(R.string.account),
        navigationIcon = { EndChatButton(navController) })
    // The button at the bottom is enabled once the profile is loaded.
    val userDateState = viewModel.profileData
    // Keyed on the callback, so the state is sent once per distinct callback instance, not on
    // every recomposition.
    LaunchedEffect(onTopBarStateChange) {
        onTopBarStateChange(topBarState)
    }
    val errorMessage = viewModel.getErrorMessage()
    val errorCode = viewModel.getStatusCode()
    // The title and message resource ids come from the error key through the two resolvers, and
    // the lambda passed last calls clearErrors on the view model.
    ErrorDialog(
        errorMessage,
        errorCode,
        navController,
        TitleKeyResolver,
        MessageKeyResolver,
        { viewModel.clearErrors() },
    )
    val showSaveNameDialog = remember {
        mutableStateOf(false)
    }
    // Kept across openings of the dialog because nothing here resets it, so reopening shows the
    // last typed text.
    val userName = remember {
        mutableStateOf("")
    }
    // Resolve text at composition time (because stringResource cannot be called in callbacks)
    val title = stringResource(R.string.profile_delete_account_title)

    // R (Recompose): 當任何 State/Flow 改變時，會導致此函式重新執行
    if (showSaveNameDialog.value) {
        val value = userName.value
        val message = stringResource(R.string.profile_delete_account_message)
        val hint = stringResource(R.string.profile_delete_account_hint)
        val confirm = stringResource(R.string.confirm)
        val cancel = stringResource(R.string.cancel)
        // Edits go straight into userName. The confirm lambda does nothing on empty text, and
        // otherwise starts the deletion and hides the dialog.
        InputDialog(
            value,
            { userName.value = it },
            title,
            confirm,
            null,
            { showSaveNameDialog.value = false },
            null,
            cancel,
            message,
            hint,
            null,
            null,
            { SaveNameClickAction(0, viewModel, userName, showSaveNameDialog)() },
        )
    }
    // deleteAccount reports its success through refundMethodsLoading.
    val navigateToLanding = viewModel.refundMethodsLoading
    if (navigateToLanding.value) {
        // Cleared before signing out so the next recomposition does not repeat the sign-out and
        // navigation.
        navigateToLanding.value = false
        UserStateContext.current.signOut()
        navController.navigate("landing", NavigateToLandingLambda(navController))
        // Returns before the Column, so nothing else is drawn on this pass.
        return
    }
    Column(
        modifier = modifier
            .fillMaxSize()
    ) {
        Text(
            text = stringResource(R.string.profile),
            modifier = Modifier
                .padding(24.dp),
            color = ThemeColorTokens.fieldPlaceholder,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.weight(1f))
        AppButton(
            onClick = { showSaveNameDialog.value = true },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ThemeColorTokens.buttonBackground),
            enabled = userDateState.value != null,
            content = { Text(stringResource(R.string.profile_delete_account)) },
        )
    }
}
