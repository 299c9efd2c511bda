package app.launchers

import androidx.navigation.NavBackStackEntry

/**
 * A route argument that its writer put through URLEncoder. Navigation decodes its "%" escapes but keeps the "+" that
 * URLEncoder writes for a space: it is turned back here, once (as decodeName does for a shop's name).
 */
fun NavBackStackEntry.encodedArgument(name: String): String? = arguments?.getString(name)?.replace('+', ' ')
