/*
 * Shows a three-page introduction to documents. On first composition, and again whenever the
 * handler changes, it publishes a top bar titled with the intro string and an actions row bound to
 * navController. Each pager page draws the icon and the text found at the same index of two
 * parallel arrays. A page indicator is drawn over the bottom of the pager.
 */
package app.documents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.navigation.TopAppBarStateHandler
import app.referral.TopBarNavigationAction as ActionsRow
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState

@Composable
fun DocumentsIntroScreen(navController: NavController, modifier: Modifier, topAppBarHandler: TopAppBarStateHandler) {

    val title = stringResource(R.string.eod_import_sub_intro)

    val state = TopAppBarState(
        title = title,
        actions = { ActionsRow(navController = navController) }
    )

    // Keyed on the handler, so a plain recomposition does not publish the bar again, but a new
    // handler instance does receive the state.
    LaunchedEffect(topAppBarHandler) {
        topAppBarHandler.invoke(state)
    }

    // The count of 3 must match the length of both arrays and the indicator's pageCount; a larger
    // count would index past the arrays.
    val pagerState = rememberPagerState(pageCount = { 3 })
    // Page 0 pairs document6 with the view-document text, page 1 pairs document21 with the
    // learn-file text, and page 2 pairs document22 with the attach-file text.
    val descriptionIcons = arrayOf(R.drawable.document6, R.drawable.document21, R.drawable.document22)
    val descriptionText = arrayOf(R.string.eod_documents_view_doc, R.string.eod_documents_view_learn_file, R.string.eod_documents_upload_attach_file)

    // The Box stacks its children, so the indicator column below is drawn on top of the full-size
    // pager and does not take space from it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top
        ) { page ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(descriptionIcons[page]),
                    contentDescription = null
                )
                Text(text = stringResource(descriptionText[page]))
            }
        }

        // Aligned to the bottom center of the Box, so the indicator stays at the foot of the
        // screen whatever each page's height is.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // It follows pagerState, so the dot for the page being shown is the one highlighted.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                pageCount = 3,
                modifier = Modifier.padding(24.dp)
            )
        }
    }
}
