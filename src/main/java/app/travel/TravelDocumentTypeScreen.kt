/*
 * Builds the list of document types by reflection over the sealed TravelDocumentsType hierarchy
 * and renders one icon-and-label row for each. The same composable also publishes the top bar and
 * shows any pending view model error.
 */
package app.travel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.account.MessageKeyResolver
import app.account.TitleKeyResolver
import app.checkout.renderIconLabelRow
import app.errors.ErrorDialog
import app.intercom.ui.EndChatButton
import app.profile.ProfileViewModel
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.account.travelDocuments.TravelDocumentsType
import countries.CountrySelector

/**
 * The travel document type chooser (route "travelDocumentsType"): one row per TravelDocumentsType
 * in its order. A tap clears the photos of an earlier attempt and opens the add-document form for
 * that type.
 */
@Composable
fun NavController.showScreen(
    trip: ProfileViewModel,
    repository: CountrySelector,
    sessionState: (TopAppBarState) -> Unit,
) {
    val navController = this
    val title = stringResource(R.string.upload_documents)
    LaunchedEffect(sessionState) {
        sessionState(TopAppBarState(title = title, navigationIcon = { EndChatButton(navController) }))
    }
    // Uses the account title and message resolvers, not the KYC lookups that the add form uses.
    ErrorDialog(
        trip.getErrorMessage(), trip.getStatusCode(), navController,
        TitleKeyResolver, MessageKeyResolver, { trip.clearErrors() },
    )
    val context = LocalContext.current
    // The comparator sets the order of the sealed subclasses. objectInstance is null for a
    // subclass that is not an object, so mapNotNull keeps only the object types. The list is
    // rebuilt on every recomposition.
    val types = TravelDocumentsType::class.sealedSubclasses.sortedWith(TravelDocumentsOrderComparator())
        .mapNotNull { it.objectInstance }
    LazyColumn(Modifier.fillMaxSize()) {
        // Each row gets the add-form route with the type's code substituted; a type code
        // "passport" gives "TravelDocumentsAddType/passport".
        items(types) { type ->
            renderIconLabelRow(
                iconRes = type.icon,
                text = stringResource(type.title),
                onClick = ClearCacheAction(
                    context, repository, navController,
                    "TravelDocumentsAddType/{type}".replace("{type}", type.type),
                ),
            )
        }
    }
}
