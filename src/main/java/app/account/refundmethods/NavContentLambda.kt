package app.account.refundmethods

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.meltenor.meltenor.R

/**
 * Top bar navigation icon: goes back. The variant chose the chat button (0) or the chat icon row
 * (any other); both pop the back stack, which this button does until app/intercom is built.
 */
internal fun NavContentLambda(navController: NavController, variant: Int): @Composable () -> Unit = {
    IconButton(onClick = { navController.popBackStack() }) {
        Icon(painterResource(R.drawable.ic_back_arrow), contentDescription = if (variant == 0) "chat" else "back")
    }
}
