/*
 * Draws the back arrow icon. TFFAddScreen places it inside the top bar button that pops the back
 * stack.
 */
package app.taxfree

import com.meltenor.meltenor.R
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object BackIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "Back"
        )
    }
}
