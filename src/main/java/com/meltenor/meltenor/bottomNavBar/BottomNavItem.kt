/*
 * Fixed set of bottom navigation destinations, each pairing a title string resource, an icon
 * drawable and a route string.
 */
package com.meltenor.meltenor.bottomNavBar

import androidx.annotation.Keep
import com.meltenor.meltenor.R

@Keep
sealed class BottomNavItem(
    var title: Int,
    var icon: Int,
    var screenRoute: String
) {
    @Keep
    object Activity :
        BottomNavItem(R.string.activity, R.drawable.ic_home, "activity")

    @Keep
    object Trips : BottomNavItem(R.string.trips, R.drawable.ic_trips, "trips")

    @Keep
    object Notifications : BottomNavItem(
        R.string.notifications,
        R.drawable.ic_notifications,
        "notifications"
    )

    @Keep
    object More :
        BottomNavItem(R.string.more, R.drawable.ic_more, "more")
}
