/*
 * Builds the country picker's screen: the route's type picks a CountryRoutes kind, the app's
 * country table is loaded once, and a saved search query narrows it before each row is drawn. When
 * a top bar handler is passed, a launched effect gives it this screen's title and back arrow. The
 * filtered map and the type then go to CountryEntriesAction, which draws the rows.
 */
package countries

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.account.refundmethods.CallbackSwitchHandler
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.TextInputField

/**
 * The country picker (route "countries/{type}", flag = the type: phone, nationality or payment). A
 * tap hands the country code back to the previous screen under CountryRoutes.RESULT_KEY and goes
 * back. The list can be narrowed by name.
 */
@Composable
fun CountriesScreen(
    navController: NavController,
    flag: String,
    modifier: Modifier = Modifier,
    countryScreenTopAppBar: CallbackSwitchHandler?
) {
    val context = LocalContext.current
    // A missing or unknown type string falls back to NATIONALITY, so "abc" lists countries as the
    // nationality picker does.
    val type = CountryRoutes.fromType(flag) ?: CountryRoutes.NATIONALITY
    // The resource table is read once while the screen stays composed, not on each keystroke.
    val countries = remember { CountryRoutes.countryTable(context) }
    // rememberSaveable keeps the typed query across configuration changes.
    val query = rememberSaveable { mutableStateOf("") }

    val state = TopAppBarState(stringResource(R.string.countries_search_title), {}, {
        IconButton(onClick = NavigateBackAction(navController, 0)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    })
    if (countryScreenTopAppBar != null) {
        // Keyed on the handler, so the effect runs again only when a different handler is passed;
        // it hands over the state built in that composition.
        LaunchedEffect(countryScreenTopAppBar) {
            CountriesScreenCoroutine(countryScreenTopAppBar, state)(this)
        }
    }

    // Matches the name column (index 1), trimmed and ignoring case, so " fra " keeps "France". An
    // empty query keeps every row, and the map keeps table order.
    val shown = LinkedHashMap(countries.filterValues { it[1].contains(query.value.trim(), ignoreCase = true) })
    Column(modifier = modifier.fillMaxSize()) {
        TextInputField.Content(
            value = query.value,
            label = stringResource(R.string.countries_search_subtitle),
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            leadingIcon = CountriesComposableSingletons.lambda2
        )
        // The weight gives the list all the height left below the search field.
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f, true)) {
            CountryEntriesAction(shown, type, context, navController, CountryRoutes.RESULT_KEY)(this)
        }
    }
}
