/*
 * Holds the trip screens' state in Compose states and StateFlows and runs their network calls in
 * viewModelScope, writing each result back into those states. getTripDetails clears the previous
 * trip with resetState, then applyTripData splits the response's documents into separate states
 * and derives the sorted document keys and two flags. saveTrip sends a snapshot of tripUpdate
 * through one of the companion's suspend helpers, which set tripSaved and a navigation flag.
 * Failures stay in errorMessage and statusCode until clearErrors runs.
 */
package app.trips.coroutines

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import android.net.Uri
import android.util.Log
import com.meltenor.meltenor.network.interfaces.APIService
import com.meltenor.meltenor.network.models.promoCodes.PromoCodeData
import com.meltenor.meltenor.network.models.purchases.Purchase
import com.meltenor.meltenor.network.models.taxFreeForms.TaxFreeForm
import com.meltenor.meltenor.network.models.trips.PendingTripDocument
import com.meltenor.meltenor.screens.invoices.models.SerialNumber
import com.meltenor.meltenor.network.models.trips.RefusedTripDocument
import com.meltenor.meltenor.network.models.trips.TripData
import com.meltenor.meltenor.network.models.trips.TripUpdateData
import net.quameren.NetworkModule
import app.camera2.parseErrorContent
import java.util.ArrayList
import java.util.Collections

/**
 * Every request below uses NetworkModule.apiService directly and catches Exception, so failures
 * land in errorMessage (and, for HTTP errors, statusCode) instead of escaping the launched
 * coroutines.
 */
class TripViewModel : ViewModel() {
    /**
     * True from the start of getTripDetails until its response or exception arrives; isRefreshing
     * exposes it read-only.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * saveTripDetails and saveTripDates hold this true while the edit or creation request runs;
     * isSaving and isDeletionInProgress return this same flow.
     */
    val deletingState = MutableStateFlow(false)

    val tripData = mutableStateOf<TripData?>(null)
    /**
     * These four start empty, but resetState sets them to null, so readers must handle both null
     * and empty; applyTripData refills them only when the response carries documents.
     */
    private val pendingDocuments = mutableStateOf<List<PendingTripDocument>?>(emptyList())
    private val refusedDocuments = mutableStateOf<List<RefusedTripDocument>?>(emptyList())
    private val purchases = mutableStateOf<Map<String, List<Purchase>>?>(emptyMap())
    private val taxFreeForms = mutableStateOf<Map<String, List<TaxFreeForm>>?>(emptyMap())

    /**
     * Union of the tax-free-form and purchase map keys, rebuilt by applyTripData and emptied by
     * resetState.
     */
    private val documentKeys = mutableStateOf<List<String>>(emptyList())
    /** The trip's promo codes as the last activate or deactivate returned them. */
    val allDocuments = mutableStateOf<List<PromoCodeData>>(emptyList())

    val hasPendingDocuments = mutableStateOf(false)
    val hasAllPurchases = mutableStateOf(false)
    val isLoading = mutableStateOf(false)

    private val statusCode = mutableStateOf<Int?>(null)
    private val errorMessage = mutableStateOf<String?>(null)

    /**
     * A single TripUpdateData that the stepper fills field by field; clearTripUpdate nulls its
     * fields in place instead of assigning a new object.
     */
    private val tripUpdate = mutableStateOf(TripUpdateData())
    private val editing = mutableStateOf(false)
    private val deleteInProgress = mutableStateOf(false)

    private val tripSaved = mutableStateOf(false)
    private val deleteSucceeded = mutableStateOf(false)
    private val purchaseDeleted = mutableStateOf(false)
    private val tripLoading = mutableStateOf(false)
    val tripDeleted = mutableStateOf(false)

    val documentsLoading = mutableStateOf(false)

    val pendingMessage = mutableStateOf<String?>(null)

    val hasChanges = mutableStateOf(false)

    fun saveTripDetails() {

        // Every field is read before launch, so later edits to tripUpdate don't change this
        // request; nulls become empty strings because editTripCoroutine takes non-null values.
        val tripID = tripUpdate.value.tripID ?: ""

        val arrivalDate = tripUpdate.value.arrivalDate ?: ""
        val arrivalCountry = tripUpdate.value.arrivalCountry ?: ""

        val departureDate = tripUpdate.value.departureDate ?: ""
        val departureCountry = tripUpdate.value.departureCountry ?: ""

        val exitPointID = tripUpdate.value.exitPointID ?: ""
        val exitPointOther = tripUpdate.value.exitPointOther ?: ""
        val exitPointOtherType = tripUpdate.value.exitPointOtherType ?: ""

        val departureTimeFrame = tripUpdate.value.departureTimeFrame ?: ""

        viewModelScope.launch {
            // editTripCoroutine catches every Exception itself, so the reset to false below runs
            // after both success and failure.
            deletingState.value = true
            editTripCoroutine(
                this@TripViewModel,
                arrivalDate,
                departureDate,
                arrivalCountry,
                departureCountry,
                exitPointID,
                exitPointOther,
                exitPointOtherType,
                departureTimeFrame,
                tripID
            )
            deletingState.value = false
        }
    }

    fun getTripDetails(
        tripID:String
    ){
        viewModelScope.launch {
            try {
                loadingState.value = true

                val apiService = NetworkModule.apiService



                val response = apiService.getTrip(tripID = tripID)


                if (response.isSuccessful) {
                    loadingState.value = false

                    // A successful response with no body or no data leaves the previous trip in
                    // place, since resetState runs only inside this let.
                    response.body()?.data?.let {
                        Log.d("Get Trip Details", "Get Trip Details: $it")

                        resetState()

                        applyTripData(it)
                    }
                } else {
                    loadingState.value = false
                    Log.e("Get Trip Details failed", "Get trip details failed")
                    val errorResponse = response.errorBody()?.parseErrorContent()

                    // A failure clears the old trip first, so screens show the error instead of
                    // stale data.
                    resetState()
                    setErrorMessage(errorResponse?.code)
                    setStatusCode(response.code())


                }
            } catch (e: Exception) {
                loadingState.value = false
                resetState()

                e.localizedMessage?.let {
                    Log.e("Get Trip Details exception", it)
                }


                // Only the message is recorded here; statusCode keeps whatever value it had
                // before.
                setErrorMessage(e.message)
            }
        }
    }

    /**
     * Leaves hasPendingDocuments and hasAllPurchases untouched; only applyTripData recomputes
     * them.
     */
    private fun resetState() {
        tripData.value = null
        pendingDocuments.value = null
        refusedDocuments.value = null
        purchases.value = null
        taxFreeForms.value = null
        documentKeys.value = emptyList()
    }

    /**
     * Runs right after resetState: if the response has no documents, the four states stay null and
     * documentKeys stays empty, so hasPendingDocuments becomes false and hasAllPurchases true.
     */
    private fun applyTripData(tripDetails: TripData) {
        tripData.value = tripDetails
        tripDetails.documents?.let { documents ->
            pendingDocuments.value = documents.pending
            refusedDocuments.value = documents.refused
            purchases.value = documents.purchases
            taxFreeForms.value = documents.taxFreeForms
        }

        // Example: tax-free keys ["b", "c"] and purchase keys ["a", "b"] first give ["b", "c"],
        // the set merge below gives ["b", "c", "a"], and the sort gives ["a", "b", "c"].
        if (taxFreeForms.value != null) {
            documentKeys.value = ArrayList(taxFreeForms.value!!.keys)
        }

        // Purchase keys are merged in without duplicates
        if (purchases.value != null) {
            // Duplicates are removed by exact string match, so keys that differ only in case both
            // stay and end up next to each other after sorting.
            val purchaseKeys = ArrayList(purchases.value!!.keys)
            val combined = documentKeys.value.toMutableSet()
            combined.addAll(purchaseKeys)
            documentKeys.value = ArrayList(combined)
        }

        val sortedKeys = ArrayList(documentKeys.value)
        // CASE_INSENSITIVE_ORDER puts "B" before "c", where natural String order would put every
        // uppercase key first; the sort is stable for keys that are equal ignoring case.
        Collections.sort(sortedKeys, String.CASE_INSENSITIVE_ORDER)
        documentKeys.value = sortedKeys


        hasPendingDocuments.value =
            pendingDocuments.value != null && pendingDocuments.value!!.isNotEmpty()

        // Every document key, including keys that come only from tax-free forms, must map to a
        // non-empty purchase list. In the example, key "c" has no purchases, so hasAllPurchases
        // becomes false; with no purchases map at all the flag is true.
        if (purchases.value != null) {
            var allHavePurchases = true
            for (key in documentKeys.value) {
                val value = purchases.value!![key]
                if (value.isNullOrEmpty()) {
                    allHavePurchases = false
                    break
                }
            }
            hasAllPurchases.value = allHavePurchases
        } else {
            hasAllPurchases.value = true
        }
    }

    /**
     * Clears both parts of an error, so anything observing errorKey or errorCode stops showing it.
     */
    fun clearErrors() {
        setErrorMessage(null)
        setStatusCode(null)
    }

    fun saveTripDates(
    ) {

        val arrivalDate = tripUpdate.value.arrivalDate ?: ""
        val arrivalCountry = tripUpdate.value.arrivalCountry ?: ""

        val departureDate = tripUpdate.value.departureDate ?: ""
        val departureCountry = tripUpdate.value.departureCountry ?: ""

        // Unlike saveTripDetails, the exit-point and time-frame fields keep null because
        // createTripCoroutine accepts them as nullable; the dates and countries still become empty
        // strings.
        val exitPointID = tripUpdate.value.exitPointID
        val exitPointOther = tripUpdate.value.exitPointOther
        val exitPointOtherType = tripUpdate.value.exitPointOtherType

        val departureTimeFrame = tripUpdate.value.departureTimeFrame
        viewModelScope.launch {
            deletingState.value = true
            createTripCoroutine(
                this@TripViewModel,
                arrivalDate,
                departureDate,
                arrivalCountry,
                departureCountry,
                exitPointID,
                exitPointOther,
                exitPointOtherType,
                departureTimeFrame
            )
            deletingState.value = false
        }
    }

    /**
     * Records the outcome only in purchaseDeleted (read as documentDeleted) and the error states;
     * tripData and the document states stay as they were until getTripDetails runs again.
     */
    fun deletePurchase(purchaseID: String, tripID: String) {
        viewModelScope.launch {
            try {
                val apiService = NetworkModule.apiService


                val response = apiService.deletePurchase(tripID, purchaseID)

                response.also { response ->
                    if (response.isSuccessful) {
                        Log.d("Delete Purchase Success", "Delete Purchase succeeded")
                        setPurchaseDeleted(true)


                    } else {
                        Log.e("Delete Purchase failed", "Delete Purchase failed")
                        // A failed response stores the parsed error's code as the message,
                        // alongside the HTTP status.
                        setErrorMessage(response.errorBody()?.parseErrorContent()?.code)
                        setStatusCode(response.code())
                        setPurchaseDeleted(false)

                    }
                }
            } catch (e: Exception) {
                e.localizedMessage?.let {
                    Log.e("Delete Purchase exception", it)
                }

                setErrorMessage(e.message)

                setPurchaseDeleted(false)
            }

        }
    }

    /**
     * These helpers live in the companion, so they take the view model explicitly and report every
     * outcome through its setters.
     */
    companion object {
        private suspend fun createTripCoroutine(
            viewModel: TripViewModel,
            arrivalDate: String,
            departureDate: String,
            arrivalCountry: String,
            departureCountry: String,
            exitPointID: String?,
            exitPointOther: String?,
            exitPointOtherType: String?,
            departureTimeFrame: String?,
        ) {
            try {
                val apiService = NetworkModule.apiService

                // The arguments are positional, so their order must match the TripCreation
                // constructor; swapping the two dates or the two countries would still compile but
                // would send the values under the wrong fields.
                val requestData = APIService.TripCreation(arrivalDate,
                    departureDate,
                    arrivalCountry,
                    departureCountry,
                    exitPointID,
                    exitPointOther,
                    exitPointOtherType,
                    departureTimeFrame)

                val response =
                    apiService.createTrip(requestData)

                response.also { response ->

                    if (response.isSuccessful) {
                        Log.d("Trip Save Success", "Trip saved succeeded")

                        // Success sets tripSaved and navigateToTrips; a failure sets tripSaved to
                        // false but never clears navigateToTrips.
                        viewModel.setTripSaved(true)
                        viewModel.setNavigateToTrips(true)

                    } else {
                        Log.e("Trip Save failed", "Trip save failed")
                        // Unlike the delete paths, creation and edition store the parsed error's
                        // message, not its code, in errorMessage.
                        viewModel.setErrorMessage(response.errorBody()?.parseErrorContent()?.message)
                        viewModel.setTripSaved(false)
                        viewModel.setStatusCode(response.code())

                    }
                }
            } catch (e: Exception) {
                e.localizedMessage?.let {
                    Log.e("Trip Save exception", it)
                }

                // An exception sets only the message and tripSaved; statusCode keeps its previous
                // value.
                viewModel.setErrorMessage(e.message)
                viewModel.setTripSaved(false)
            }
        }

        /**
         * Same flow as createTripCoroutine, except it sends TripEdition to updateTrip for tripID
         * and on success raises navigateToTripDetails instead of navigateToTrips.
         */
        private suspend fun editTripCoroutine(
            viewModel: TripViewModel,
            arrivalDate: String,
            departureDate: String,
            arrivalCountry: String,
            departureCountry: String,
            exitPointID: String,
            exitPointOther: String,
            exitPointOtherType: String,
            departureTimeFrame: String,
            tripID: String,
        ) {
            try {
                val apiService = NetworkModule.apiService

                val requestData = APIService.TripEdition(arrivalDate,
                    departureDate,
                    arrivalCountry,
                    departureCountry,
                    exitPointID,
                    exitPointOther,
                    exitPointOtherType,
                    departureTimeFrame)

                val response =
                    apiService.updateTrip(tripID, requestData)

                response.also { response ->

                    if (response.isSuccessful) {
                        Log.d("Trip Update Success", "Trip update succeeded")

                        viewModel.setTripSaved(true)
                        viewModel.setNavigateToTripDetails(true)

                    } else {
                        Log.e("Trip Update failed", "Trip update failed")
                        viewModel.setErrorMessage(response.errorBody()?.parseErrorContent()?.message)
                        viewModel.setTripSaved(false)
                        viewModel.setStatusCode(response.code())

                    }
                }
            } catch (e: Exception) {
                e.localizedMessage?.let {
                    Log.e("Trip Update exception", it)
                }

                viewModel.setErrorMessage(e.message)
                viewModel.setTripSaved(false)
            }
        }
    }

    fun getDeleteSucceeded(): Boolean {
        return deleteSucceeded.value
    }

    fun setDeleteSucceeded(value: Boolean) {
        deleteSucceeded.value = value
    }

    fun setTripSaved(value: Boolean) {
        tripSaved.value = value
    }

    /** Whether the last invoice upload (addPurchase) was taken; the invoice screen leaves on true. */
    fun getTripSaved(): Boolean = tripSaved.value

    /**
     * tripID is not cleared, so a later saveTripDetails still targets the same trip.
     */
    fun clearTripUpdate(){
        tripUpdate.value.arrivalDate = null
        tripUpdate.value.arrivalCountry = null
        tripUpdate.value.departureDate = null
        tripUpdate.value.departureCountry = null
        tripUpdate.value.exitPointID = null
        tripUpdate.value.exitPointOther = null
        tripUpdate.value.exitPointOtherType = null
        tripUpdate.value.departureTimeFrame = null
    }

    public fun getStatusCode(): Int?{
        return statusCode.value
    }

    public fun getErrorMessage(): String?{
        return errorMessage.value
    }

    fun getPurchases(): Map<String, List<Purchase>>? {
        return purchases.value
    }

    fun getTripUpdate(): TripUpdateData{
        return tripUpdate.value
    }

    fun setEditing(value: Boolean) {
        editing.value = value
    }

    fun setPurchaseDeleted(value: Boolean) {
        purchaseDeleted.value = value

    }

    fun setDeleteInProgress(value: Boolean) {
        deleteInProgress.value = value
    }

    fun setStatusCode(value: Int?) {
        statusCode.value = value
    }

    fun setErrorMessage(value: String?) {
        errorMessage.value = value
    }


    fun setPendingMessage(value: String?) {
        pendingMessage.value = value
    }

    // region Members the trip screens call (trip details, purchase details, pending/refused
    // documents, promo-code sheet): names over the state above and the coroutines of this package.

    val shouldNavigateBack = mutableStateOf(false)
    /**
     * Read-only view of loadingState, so screens can observe it but not set it.
     */
    val isRefreshing: StateFlow<Boolean> get() = loadingState
    /** The document keys (one group each: tax-free forms and purchases), sorted ignoring case. */
    val documents: State<List<String>> get() = documentKeys
    /**
     * Null after resetState and whenever the response had no documents.
     */
    val documentStatuses: State<Map<String, List<TaxFreeForm>>?> get() = taxFreeForms
    val documentDeleted: State<Boolean> get() = purchaseDeleted
    /** Forms have been requested for this trip once any tax-free form is on it. */
    val isTffRequested = derivedStateOf { !taxFreeForms.value.isNullOrEmpty() }
    /** Nothing to request yet: no purchase, documents still pending, or a purchase blocked by a required action. */
    val isTffRequestDisabled = derivedStateOf {
        // Recomputed whenever purchases, hasPendingDocuments or tripData changes; for example, an
        // empty purchases map makes it true even when nothing is pending.
        purchases.value.isNullOrEmpty() || hasPendingDocuments.value || tripData.value?.hasBlockingAction == true
    }

    /**
     * Alias of getTripDetails; the current trip stays visible until its response arrives.
     */
    fun loadTrip(tripId: String) = getTripDetails(tripId)

    /**
     * Same value as getStatusCode: the HTTP status stored by the last failed response, or null
     * after clearErrors.
     */
    fun getErrorCode(): Int? = statusCode.value

    /**
     * errorMessage holds whatever string the last failure stored: a parsed error code, a parsed
     * error message, or an exception message.
     */
    val errorKey: State<String?> get() = errorMessage
    val errorCode: State<Int?> get() = statusCode

    fun clearError() = clearErrors()

    /**
     * This member takes one parameter, so the two-argument call resolves to the top-level
     * deleteTrip in this package, which reports through tripDeleted.
     */
    fun deleteTrip(tripId: String) = deleteTrip(this, tripId)

    /** Archives the trip; on success the screen goes back (see setTripLoading). */
    fun closeTrip(tripId: String) {
        // archiveTrip gets this view model and runs in viewModelScope, so it is cancelled when the
        // view model is cleared.
        viewModelScope.launch { archiveTrip(this@TripViewModel, tripId) }
    }

    fun setTripLoading(value: Boolean) {
        tripLoading.value = value
        // Only true raises shouldNavigateBack; passing false does not withdraw an earlier request
        // to go back.
        if (value) shouldNavigateBack.value = true
    }

    fun applyPromoCode(tripId: String, promoCodeId: String) {
        // The two promo-code helpers take their arguments in different orders:
        // activatePromoCodeRequest takes the promo code first, deactivatePromoCode takes the trip
        // first.
        viewModelScope.launch { activatePromoCodeRequest(promoCodeId, tripId) }
    }

    fun removePromoCode(tripId: String, promoCodeId: String) {
        viewModelScope.launch { deactivatePromoCode(tripId, promoCodeId) }
    }

    fun dismissPendingMessage() = setPendingMessage(null)

    /**
     * purchaseDeleted is the state behind documentDeleted, so a screen resets that flag through
     * this setter.
     */
    fun setDocumentDeleted(value: Boolean) = setPurchaseDeleted(value)

    fun deletePendingDocument(tripId: String, document: PendingTripDocument) =
        deletePurchase(tripId, document.pendingDocID)

    fun deleteRefusedDocument(tripId: String, document: RefusedTripDocument) =
        deletePurchase(tripId, document.refusedDocID)

    /**
     * setDeletionSuccessful also writes here, so hasChanges reports purchase-action success too.
     */
    fun setHasChanges(value: Boolean) {
        hasChanges.value = value
    }

    /** Success of a purchase action answered through saveTrip: the purchase screen goes back. */
    fun setDeletionSuccessful(value: Boolean) = setHasChanges(value)

    /**
     * Returns the mutable deletingState itself, so a write through this name also changes
     * isSaving.
     */
    val isDeletionInProgress: MutableStateFlow<Boolean> get() = deletingState
    val tripResultData get() = tripData

    /**
     * Answers a purchase's required action (POST trips/{tripId}/purchases/{purchaseId}): the action
     * key, the refund flag (sendDate), and any files, description or serial numbers.
     */
    fun saveTrip(
        tripId: String,
        purchaseId: String,
        actionType: String,
        sendDate: Boolean? = null,
        documents: List<Uri>,
        context: Context,
        productsDescription: String? = null,
        serialNumbers: List<SerialNumber>? = null,
    ) {
        viewModelScope.launch {
            // Creates a new AddAdditionalDocument for each call, passing this view model, the
            // answer's fields and the Context, and runs its addAdditionalDocument in
            // viewModelScope.
            AddAdditionalDocument(
                this@TripViewModel, actionType, sendDate, productsDescription, serialNumbers,
                documents, tripId, purchaseId, context
            ).addAdditionalDocument()
        }
    }
    // endregion

    // region Trip creation and edition (the stepper). The trip being built is tripUpdate
    // (getTripUpdate()); isLoading marks an edition (TripEditionLauncher sets it, TripCreationLauncher clears
    // it); deletingState is true while the trip is being saved.

    val navigateToTrips = mutableStateOf(false)
    /**
     * editTripCoroutine sets this on success, as createTripCoroutine sets navigateToTrips; neither
     * helper resets them to false, only the setters below do.
     */
    val navigateToTripDetails = mutableStateOf(false)
    val isSaving: StateFlow<Boolean> get() = deletingState

    fun setNavigateToTrips(value: Boolean) {
        navigateToTrips.value = value
    }

    fun setNavigateToTripDetails(value: Boolean) {
        navigateToTripDetails.value = value
    }

    /** Forgets the stepper's choices once the trip is saved (tripID stays for the details route). */
    fun resetTrip() = clearTripUpdate()

    /** Saves the stepper's trip: PATCH trips/{id} when editing, POST trips otherwise. */
    fun saveTrip() = if (isLoading.value) saveTripDetails() else saveTripDates()
    // endregion
}
