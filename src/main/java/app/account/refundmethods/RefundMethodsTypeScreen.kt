package app.account.refundmethods

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState

/** The type picker (route "refundMethodsType"): one row per kind of refund method, each opening its form. */
@Composable
fun RefundMethodsTypeScreen(navController: NavController, onStateChanged: (TopAppBarState) -> Unit) {
    val topAppBarState = TopAppBarState(
        title = stringResource(R.string.add_refund_method),
        navigationIcon = NavContentLambda(navController, 1)
    )
    // Set again each time the picker is the current destination: going back before a form has finished coming in
    // leaves the picker composed (its effect doesn't start anew), and the form's bar would stay.
    val isCurrent = navController.currentBackStackEntryAsState().value?.destination?.route == "refundMethodsType"
    LaunchedEffect(onStateChanged, isCurrent) {
        if (isCurrent) onStateChanged(topAppBarState)
    }
    LazyColumn(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        item { BankRefundItemLambda(navController)(this) }
        item { PayPalRefundLambda(navController)(this) }
        item { AlipayRefundLambda(navController)(this) }
        item { UnionPayRefundLambda(navController)(this) }
        item(content = payPalUnavailableComposable)
    }
}
