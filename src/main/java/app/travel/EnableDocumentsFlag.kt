/*
 * Navigation options that only set launchSingleTop; AddDocumentAction passes them when navigating
 * to travelDocumentsType.
 */
package app.travel

import androidx.navigation.NavOptionsBuilder

object EnableDocumentsFlag : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
