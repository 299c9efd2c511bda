/*
 * Holds a ready-made composable lambda that draws the right-arrow drawable. Because it is a single
 * stored value, it can be passed to any no-argument composable slot.
 */
package app.trips.details

import app.theme.AppColors

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meltenor.meltenor.R

object ArrowIconComposables {
    /**
     * Drawable arrow with a fixed accessibility description, tinted with AppColors.statusTextActive.
     */
    val rightArrowIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.circle_arrow_right),
            "Right green arrow icon",
            tint = AppColors.statusTextActive
        )
    }
}
