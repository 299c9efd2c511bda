/*
 * Sets launchSingleTop, so navigating to photoAlbum reuses the entry already on top instead of
 * stacking a copy.
 */
package app.travel

import androidx.navigation.NavOptionsBuilder

object EnablePhotoAlbumFlag : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
