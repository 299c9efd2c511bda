/*
 * Click handler that validates the purchase form and then either opens the pre-validation actions
 * screen or submits the purchase. It clears focus first and stops with an error flag when no
 * documents or no amount are entered. If hasActions is set, it serialises a list of pending
 * actions into a navigation route. Otherwise it launches addPurchase in the TripViewModel's
 * coroutine scope with the current documents and serial numbers.
 */
package app.documents

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.trips.coroutines.TripViewModel
import app.trips.coroutines.addPurchase
import app.upload.UploadController
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.network.models.purchases.ActionRequired
import countries.CountrySelector
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The Ref.BooleanRef flags are read on each invoke, so values the creator sets after construction
 * still take effect.
 */
class PrevalActionsLauncher(
    private val viewModel: FocusManager,
    private val validationViewModel: CountrySelector,
    private val hasActions: Ref.BooleanRef,
    private val needsPaymentProof: Ref.BooleanRef,
    private val tripId: String,
    private val totalAmount: String,
    private val navigator: NavController,
    private val repository: TripViewModel,
    private val context: Context,
    private val showEmptyError: MutableState<Boolean>,
    private val totalAmountState: MutableState<String>,
    private val showAmountError: MutableState<Boolean>,
    private val country: String,
    private val uploads: UploadController
) : () -> Unit {
    override fun invoke() {
        viewModel.clearFocus(false)
        // The checks run in order and only the first failure sets its flag, so with no documents
        // and an empty amount only showEmptyError becomes true.
        if (validationViewModel.documents.value.isEmpty()) {
            showEmptyError.value = true
            return
        }

        if (totalAmountState.value.length == 0) {
            showAmountError.value = true
            return
        }

        if (hasActions.element) {
            val actions = arrayListOf<ActionRequired>()
            // Payment proof, when needed, is added before serial_number, so the list holds one or
            // two pending entries in that order.
            if (needsPaymentProof.element) {
                actions.add(ActionRequired("pending", "payment_proof", null, null))
            }
            actions.add(ActionRequired("pending", "serial_number", null, null))

            // serializeNulls writes the two null fields as explicit JSON nulls, and URL encoding
            // lets the brackets, quotes and commas sit inside the route string.
            val encoded = URLEncoder.encode(
                Moshi
                    .Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter<List<ActionRequired>>(
                        Types.newParameterizedType(
                            List::class.java,
                            ActionRequired::class.java
                        )
                    )
                    .serializeNulls()
                    .toJson(actions),
                "utf-8"
            )

            // The placeholders are filled by plain string replacement on the route template rather
            // than by the navigation library's argument handling.
            val base = ("prevalActionsRequired/{tripId}/{actionsRequired}" +
                "?totalAmount={totalAmount}").replace("{tripId}", tripId, false)
                .replace("{actionsRequired}", encoded, false)

            // The emptiness test reads totalAmountState, but the value substituted into the query
            // comes from the totalAmount constructor field.
            val route = if (totalAmountState.value.length > 0) {
                base.replace("{totalAmount}", totalAmount, false)
            } else {
                base
            }

            // The return ends this path, so no purchase is submitted when the actions screen is
            // opened.
            navigator.navigate(route, EnableFlagSetter)
            return
        }

        // Reads the files and the serial numbers answered before launching, so the coroutine uses
        // the values current at the click. The viewModelScope ties the job to the view model's life.
        val files = validationViewModel.documents.value
        val serialNumbers = uploads.serialNumbers.value
        repository.viewModelScope.launch {
            addPurchase(repository, country, totalAmount, files, serialNumbers, tripId, context)
        }
    }
}
