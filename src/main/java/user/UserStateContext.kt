/*
 * Composition local for the UserStateViewModel, and reading it with no provider throws.
 */
package user

import androidx.compose.runtime.staticCompositionLocalOf

val UserStateContext = staticCompositionLocalOf<UserStateViewModel> { error("User State Context Not Found!") }
