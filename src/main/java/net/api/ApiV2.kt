package net.api

import com.meltenor.meltenor.network.models.kyc.KYCResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The identity checks on the api base URL, next to APIService.
 */
interface ApiV2 {

    /**
     * GET /kyc/web?email=: the web identity check (id and its URL) for the user.
     */
    @GET("kyc/web")
    suspend fun getWebKycIdentifier(@Query("email") email: String): Response<KYCResponse>

    /**
     * GET /kyc/{azureId}/token: the identity check with the access token the verification SDK
     * starts with.
     */
    @GET("kyc/{azureId}/token")
    suspend fun fetchAccessToken(@Path("azureId") azureId: String): Response<KYCResponse>
}
