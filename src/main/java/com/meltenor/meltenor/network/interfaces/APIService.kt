/*
 * Declares the app's HTTP API as a Retrofit interface of suspend functions, with the JSON request
 * bodies nested inside it. Callers get an implementation from Retrofit and await each call from a
 * coroutine. Every call returns a Retrofit Response, so the caller must check the status before
 * using the body; calls whose reply has no useful body use Response<Unit>. The nested data classes
 * are turned into JSON by Moshi, and their @Json names set the snake_case keys the server sees.
 * Uploads (travel documents, purchases, stamped forms) take a ready-built MultipartBody, so the
 * caller assembles the parts before the call. Paths have no leading slash, so Retrofit resolves
 * them against the configured base URL.
 */
package com.meltenor.meltenor.network.interfaces

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.meltenor.meltenor.network.models.activity.Activity
import com.meltenor.meltenor.network.models.me.Profile
import com.meltenor.meltenor.network.models.me.ProfileInfo
import com.meltenor.meltenor.network.models.me.RefundMethods
import com.meltenor.meltenor.network.models.me.TravelDocuments
import com.meltenor.meltenor.network.models.notifications.Notifications
import com.meltenor.meltenor.network.models.promoCodes.PromoCodes
import com.meltenor.meltenor.network.models.referral.Referrals
import com.meltenor.meltenor.network.models.trips.ExitPoints
import com.meltenor.meltenor.network.models.trips.Trip
import com.meltenor.meltenor.network.models.trips.Trips
import com.meltenor.meltenor.network.models.trips.request.RequestTFF
import com.meltenor.meltenor.refunds.bank.data.models.BankAddition
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface APIService {

    /**
     * POST /me/ca-survey
     */
    @POST("me/ca-survey") suspend fun submitCASurvey(@Body request: CASurveySubmission): Response<Unit>
    
    //region Profile
    
    /**
     * GET /me
     */
    @GET("me") suspend fun getProfile(): Response<Profile>
    /**
     * PATCH /me/info
     */
    @PATCH("me/info") suspend fun updateProfile(@Body request: ProfileUpdate): Response<ProfileInfo>
    
    //endregion

    //region Refund Methods

    /**
     * DELETE /me/refund-methods/{refundMethodId}
     */
    @DELETE("me/refund-methods/{refundMethodId}") suspend fun deleteRefundMethod(@Path("refundMethodId") refundMethodID: String): Response<Unit>
    /**
     * POST /me/refund-methods/{refundMethodId}/default
     */
    @POST("me/refund-methods/{refundMethodId}/default") suspend fun setDefaultRefundMethod(@Path("refundMethodId") refundMethodID: String): Response<Unit>

    /**
     * PUT /me/refund-methods/alipay
     */
    @PUT("me/refund-methods/alipay") suspend fun updateAlipayRefundMethod(@Body request: AlipayAddition): Response<RefundMethods>
    /**
     * PUT /me/refund-methods/bank
     */
    @PUT("me/refund-methods/bank") suspend fun updateBankRefundMethod(@Body request: BankAddition): Response<RefundMethods>
    /**
     * PUT /me/refund-methods/paypal
     */
    @PUT("me/refund-methods/paypal") suspend fun updatePayPalRefundMethod(@Body request: PayPalAddition): Response<RefundMethods>
    /**
     * PUT /me/refund-methods/unionpay
     */
    @PUT("me/refund-methods/unionpay") suspend fun updateUnionPayRefundMethod(@Body request: UnionPayAddition): Response<RefundMethods>
    
    //endregion

    //region Travel Documents
    
    /**
     * DELETE /me/travel-documents/{documentId}
     */
    @DELETE("me/travel-documents/{documentId}") suspend fun deleteTravelDocument(@Path("documentId") tripID: String): Response<Unit>
    /**
     * POST /me/travel-documents
     */
    @POST("me/travel-documents") suspend fun createTravelDocument(@Body body: MultipartBody): Response<TravelDocuments>
    
    //endregion

    //region Referral

    /**
     * GET /me/referral
     */
    @GET("me/referral") suspend fun getReferral(): Response<Referrals>
    /**
     * POST /me/referral/claim
     */
    @POST("me/referral/claim") suspend fun claimReferral(@Body request: ReferralClaimAddition): Response<Referrals>
    
    //endregion

    //region Promo Codes

    /**
     * GET /me/promo-codes
     */
    @GET("me/promo-codes") suspend fun getPromoCodes(): Response<PromoCodes>
    /**
     * POST /me/promo-codes
     */
    @POST("me/promo-codes") suspend fun addPromoCode(@Body request: PromoCodeAddition): Response<PromoCodes>
    /**
     * PATCH /trip/{tripId}/promo-code/{promocodeId}/activate
     */
    @PATCH("trip/{tripId}/promo-code/{promocodeId}/activate") suspend fun activatePromoCode(@Path("tripId") tripId: String, @Path("promocodeId") promoCodeId: String): Response<PromoCodes>
    /**
     * PATCH /trip/{tripId}/promo-code/{promocodeId}/deactivate
     */
    @PATCH("trip/{tripId}/promo-code/{promocodeId}/deactivate") suspend fun deactivatePromoCode(@Path("tripId") tripId: String, @Path("promocodeId") promoCodeId: String): Response<PromoCodes>
    
    //endregion

    //region Activity
    
    /**
     * GET /activity
     */
    @GET("activity") suspend fun getActivity(): Response<Activity>
    
    //endregion

    //region Notifications

    /**
     * POST /me/notifications/all/read
     */
    @POST("me/notifications/all/read") suspend fun markAllNotificationsAsRead(): Response<Notifications>
    
    /**
     * GET /me/notifications
     */
    @GET("me/notifications") suspend fun getNotifications(): Response<Notifications>
    /**
     * POST /me/notifications/{notificationId}/read
     */
    @POST("me/notifications/{notificationId}/read") suspend fun markAsRead(@Path("notificationId") notificationID: String): Response<Unit>
    
    //endregion

    //region Trips

    /**
     * GET /exit-points
     */
    @GET("exit-points") suspend fun getExitPoints(@Query("country") country: String, @Query("type") type: String, @Query("terms") terms: String, @Query("most_frequent") mostFrequent: Boolean?): Response<ExitPoints>

    /**
     * GET /trips
     */
    @GET("trips") suspend fun getTrips(): Response<Trips>
    /**
     * POST /trips
     */
    @POST("trips") suspend fun createTrip(@Body request: TripCreation): Response<Trip>

    /**
     * GET /trips/{tripId}
     */
    @GET("trips/{tripId}") suspend fun getTrip(@Path("tripId") tripID: String): Response<Trip>

    /**
     * PATCH /trips/{tripId}
     */
    @PATCH("trips/{tripId}") suspend fun updateTrip(@Path("tripId") tripID: String, @Body request: TripEdition): Response<Trip>
    /**
     * DELETE /trips/{tripId}
     */
    @DELETE("trips/{tripId}") suspend fun deleteTrip(@Path("tripId") tripID: String): Response<Unit>

    /**
     * POST /trips/{tripId}/archive
     */
    @POST("trips/{tripId}/archive") suspend fun archiveTrip(@Path("tripId") tripID: String): Response<Unit>

    /**
     * POST /trips/{tripId}/taxfreeforms/check
     */
    @POST("trips/{tripId}/taxfreeforms/check") suspend fun checkTaxFreeForm(@Path("tripId") tripID: String): Response<RequestTFF>

    /**
     * POST /trips/{tripId}/purchases
     */
    @POST("trips/{tripId}/purchases") suspend fun addPurchase(@Path("tripId") tripID: String, @Body body: MultipartBody): Response<Trip>
    /**
     * POST /trips/{tripId}/purchases/{purchaseId}
     */
    @POST("trips/{tripId}/purchases/{purchaseId}") suspend fun updatePurchase(@Path("tripId") tripID: String, @Path("purchaseId") purchaseId: String, @Body body: MultipartBody): Response<Trip>
    /**
     * DELETE /trips/{tripId}/purchases/{purchaseId}
     */
    @DELETE("trips/{tripId}/purchases/{purchaseId}") suspend fun deletePurchase(@Path("purchaseId") purchaseID: String, @Path("tripId") tripID: String ): Response<Unit>

    /**
     * POST /trips/{tripId}/taxfreeforms/export
     */
    @POST("trips/{tripId}/taxfreeforms/export") suspend fun exportTaxFreeForms(@Path("tripId") tripID: String): Response<ResponseBody>
    /**
     * POST /trips/{tripId}/taxfreeforms/{tffId}/stamped
     */
    @POST("trips/{tripId}/taxfreeforms/{tffId}/stamped") suspend fun stampTaxFreeForm(@Path("tripId") tripID: String, @Path("tffId") tffID: String, @Body body: MultipartBody): Response<ResponseBody>

    //endregion

    //region Account

    /**
     * DELETE /me/deletion-request
     */
    @DELETE("me/deletion-request") suspend fun requestAccountDeletion(@Query("email") email: String): Response<Unit>
    
    //endregion

    //region Models

    @Keep
    data class CASurveySubmission(
        @Json(name = "selected_option")
        val selectedOption: String,
        @Json(name = "other")
        val other: String?
    )

    //region Profile

    @Keep
    data class ProfileUpdate(
        @Json(name = "first_name") val firstName: String?,
        @Json(name = "last_name") val lastName: String?,
        @Json(name = "date_of_birth") val birthday: String?,
        @Json(name = "nationality") val nationality: String?,
        @Json(name = "address_street_1") val addressStreet1: String?,
        @Json(name = "address_street_2") val addressStreet2: String?,
        @Json(name = "address_postal_code") val addressPostalCode: String?,
        @Json(name = "address_city") val addressCity: String?,
        @Json(name = "address_country") val addressCountry: String?,
        @Json(name = "phone_country") val phoneCountry: String?,
        @Json(name = "phone_number") val phoneNumber: String?
    )

    //endregion

    //region Refund Methods

    @Keep
    data class AlipayAddition(
        @Json(name = "handle") val handle: String,
        @Json(name = "real_name") val realName: String?,
        @Json(name = "default") val defaultMethod: String
    )

    /**
     * This is the PUT body for the PayPal refund method, and the server replies with the refund
     * methods as a whole. It differs from AlipayAddition only in having no real_name key.
     * defaultMethod is a String and is sent without change under the "default" key, so the caller
     * decides its exact text. Both fields are non-null, so both keys are always written. For
     * example, PayPalAddition("h", "d") is sent as {"handle":"h","default":"d"}.
     */
    @Keep
    data class PayPalAddition(
        @Json(name = "handle") val handle: String,
        @Json(name = "default") val defaultMethod: String
    )

    /**
     * This is the PUT body for the UnionPay refund method. All three fields are required. The card
     * number is held as a String, so it is sent exactly as typed, leading zeros included, and is
     * never parsed as a number. The "name" key is used here where the other refund bodies use
     * "handle", so these shapes cannot be swapped for one another.
     */
    @Keep
    data class UnionPayAddition(
        @Json(name = "name") val name: String,
        @Json(name = "card_number") val cardNumber: String,
        @Json(name = "default") val defaultMethod: String
    )

    //endregion

    //region Referrals

    @Keep
    data class ReferralClaimAddition(
        @Json(name = "refund_method_id") val refundMethodID: String
    )

    //endregion

    //region Promo Codes

    @Keep
    data class PromoCodeAddition(
        @Json(name = "promo_code") val promoCode: String
    )

    //endregion

    //region Trips

    @Keep
    data class TripCreation(
        @Json(name = "arrival_date") val arrivalDate: String,
        @Json(name = "departure_date") val departureDate: String,
        @Json(name = "arrival_country") val arrivalCountry: String,
        @Json(name = "departure_country") val departureCountry: String,
        @Json(name = "exit_point_id") val exitPointID: String?,
        @Json(name = "exit_point_other") val exitPointOther: String?,
        @Json(name = "exit_point_other_type") val exitPointOtherType: String?,
        @Json(name = "departure_time_frame") val departureTimeFrame: String?
    )

    /**
     * This is the PATCH body for updating a trip. It uses the same JSON keys as TripCreation, but
     * every field is nullable, so a caller can fill in only what changes. For example, it might
     * set departureDate alone and leave the other seven fields null. Whether those null fields are
     * left out or sent as JSON null depends on how the Moshi converter is set up. The server's
     * reply is the updated Trip.
     */
    @Keep
    data class TripEdition(
        @Json(name = "arrival_date") val arrivalDate: String?,
        @Json(name = "departure_date") val departureDate: String?,
        @Json(name = "arrival_country") val arrivalCountry: String?,
        @Json(name = "departure_country") val departureCountry: String?,
        @Json(name = "exit_point_id") val exitPointID: String?,
        @Json(name = "exit_point_other") val exitPointOther: String?,
        @Json(name = "exit_point_other_type") val exitPointOtherType: String?,
        @Json(name = "departure_time_frame") val departureTimeFrame: String?
    )

    //endregion

    //endregion
}
