/*
 * Composable wrapper that passes its navigation controller, document list, profile view model and
 * modifier unchanged to showDocuments and adds no layout of its own.
 */
package app.travel

import O0.o_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.profile.ProfileViewModel
import com.meltenor.meltenor.network.models.me.TravelDocumentData

@Suppress("FunctionName", "RedundantUnitReturnValue")
@Composable
internal fun TravelDocumentAddScreenContent(navController: i4.k_2, items: o_2<TravelDocumentData>, viewModel: ProfileViewModel, modifier: Modifier) {
    showDocuments(navController, items, viewModel, modifier)
}
