/*
 * Runs navigation once an offset animation settles. The effect restarts when the animated offset,
 * target, controller or OTP state holder changes, and it acts only when the two offsets are equal.
 * A set hide flag pops the back stack, and a shown OTP with no load in progress opens the
 * one-time-password route.
 */
package app.auth.emailverification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController

@Composable
internal fun ContinueEmailNavigationEffect(
    targetOffset: Dp,
    navController: NavController,
    animatedOffset: State<Dp>,
    shouldHide: MutableState<Boolean>,
    showOtp: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    email: MutableState<String>
) {
    LaunchedEffect(animatedOffset.value, targetOffset, navController, showOtp) {
        // Navigate only once the animation has reached its target
        if (animatedOffset.value == targetOffset) {
            if (shouldHide.value) {
                navController.popBackStack()
            }
            if (showOtp.value && !isLoading.value) {
                navController.navigate("oneTimePassword?email={email}".replace("{email}", email.value))
            }
        }
    }
}
