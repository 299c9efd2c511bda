/*
 * Composes the travel documents screen. It builds a top bar state with the localized title and a
 * ChatButton that pops the back stack. It registers that state through the CallbackSwitchHandler
 * and shows an error dialog driven by the view model's error message and status code. A LazyColumn
 * holds the sorted document types through TravelDocumentsListBuilder.
 */
package app.travel

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import app.country.CountrySelector
import app.dialogs.ErrorDialog
import app.errors.ProfileErrorCode
import app.profile.ProfileViewModel
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState

object TravelDocumentsScreenContent {
    @Composable
    fun showScreen(
        navController: NavController,
        viewModel: ProfileViewModel,
        cacheStore: CountrySelector,
        repository: CallbackSwitchHandler,
        manager: Modifier,
    ) {
        val topBarState =
            TopAppBarState(
                Ma.a_2.r(currentComposer, R.string.profile_travel_documents),
                topBarPreviewLambda,
                L0.b_2.b(609693514, currentComposer, SaveableStateLambda(navController, 0)),
            )
        // The effect is rebuilt only when repository or topBarState changes. topBarState is a new
        // object on every recomposition, so TopAppBarState equality decides how often that
        // happens.
        val topBarActionHandler =
            remember(repository, topBarState) {
                TopBarActionEffect(repository, topBarState, null)
            }
        D0.X_2.d(
            currentComposer,
            repository,
            topBarActionHandler,
        )

        val loginErrorMessage = viewModel.getErrorMessage()
        val statusCode = viewModel.getStatusCode()
        // The resolvers turn error keys into the dialog's title and message through
        // ProfileErrorCode's companion.
        ErrorDialog(
            errorMessage = loginErrorMessage,
            statusCode = statusCode,
            navController = navController,
            errorTitleResolver = ProfileErrorCode.Companion::getTitleForKey,
            errorMessageResolver = ProfileErrorCode.Companion::getMessageForKey,
            handleLoginState = A0.y3_2(viewModel, 2),
        )

        // The context is read here, during composition, because TravelDocumentsListBuilder runs as
        // the LazyColumn's LazyListScope lambda, where composition locals cannot be read.
        val context = LocalContext.current
        LazyColumn(
            modifier =
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.f_2.d(
                        Modifier,
                        1.0f,
                    ),
                    (A0.r0_2.a_6.current as A0.q0_2).n,
                    X0.D0_2.a,
                ),
            content = TravelDocumentsListBuilder(context, cacheStore, navController),
        )
    }
}
