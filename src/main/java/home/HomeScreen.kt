/*
 * Shows a swipeable tutorial with one page per bottom-navigation tab, each drawing that tab's icon
 * and title. An OK button sits under the pager and goes to the activity route. The pager takes all
 * height the button leaves over. Navigating also pops the tutorial route, so Back does not return
 * to it.
 */
package home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.meltenor.meltenor.R
import com.meltenor.meltenor.bottomNavBar.BottomNavItem

/** The tutorial ("tutorial"): one page per tab of the app, then on to the activity tab. */
@Composable
fun HomeScreen(navController: NavHostController, modifier: Modifier?) {
    val pages = listOf(BottomNavItem.Activity, BottomNavItem.Trips, BottomNavItem.Notifications, BottomNavItem.More)
    // The page count is read from pages, so adding a tab to the list adds a page; with four
    // entries the page indices run 0 to 3.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    // A passed modifier replaces the full-size default rather than adding to it, so a caller's
    // modifier must set its own size.
    Column(modifier ?: Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                Image(painterResource(pages[page].icon), null, Modifier.padding(16.dp))
                Text(stringResource(pages[page].title))
            }
        }
        TextButton(onClick = { navController.navigate("activity") { popUpTo("tutorial") { inclusive = true } } }) {
            Text(stringResource(R.string.ok))
        }
    }
}
