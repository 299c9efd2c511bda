package app.trips.details

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.checkout.CapitalizedLabel
import rows.ToggleButtonRow

class PaymentMethodItemLambda(
    private val items: List<String>,
    private val context: Context,
    private val expandedState: MutableState<Map<String, Boolean>>,
    private val iconMap: Map<String, Int>,
    private val labelMap: Map<String, String>,
    private val tripId: String,
    private val isEditable: Boolean,
    private val navigator: NavController
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val key = items[index]
        // A key missing from the map counts as expanded, so every method starts open.
        val expanded = expandedState.value.getOrElse(key) { true }
        val title = CapitalizedLabel.toTitle(key)
        // getIdentifier returns 0 when no drawable matches the lowercased key, e.g. "Visa" looks
        // up "visa".
        val iconRes = context.resources.getIdentifier(key.lowercase(), "drawable", context.packageName)

        ToggleButtonRow(
            title = title,
            iconRes = iconRes,
            expanded = expanded,
            onToggle = remember(key, expanded) {
                {
                    // A fresh map is assigned instead of changing the old one in place, so the
                    // MutableState sees an unequal value and recomposes.
                    expandedState.value = expandedState.value.toMutableMap().apply {
                        put(key, !expanded)
                    }
                }
            }
        )

        // Details slide in from one full height above while fading in, and reverse this on
        // collapse.
        AnimatedVisibility(
            visible = expanded,
            enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
        ) {
            PaymentMethodDetails(
                iconMap = iconMap,
                labelMap = labelMap,
                methodKey = key,
                tripId = tripId,
                purchaseable = isEditable,
                aNavController = navigator
            )
        }
    }
}
