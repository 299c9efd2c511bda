package net.api

import com.meltenor.meltenor.network.models.Token
import com.meltenor.meltenor.network.models.auth.SendEmailRequest
import com.meltenor.meltenor.network.models.auth.VerifyAppleRequest
import com.meltenor.meltenor.network.models.auth.VerifyEmailRequest
import com.meltenor.meltenor.network.models.auth.VerifyGoogleRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The accounts service: e-mail code, Google and Apple sign-in, token refresh. The session token is
 * the reCAPTCHA token of the call ("" when the client has none).
 */
interface AccountsApi {

    /**
     * POST /oauth/token (form): a new token pair for a refresh token.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Header("X-Recaptcha-Token") sessionToken: String,
        @Field("grant_type") grantType: String,
        @Field("client_secret") clientSecret: String,
        @Field("client_id") clientID: String,
    ): Response<Token>

    /**
     * POST /email/send: mails a one-time code to the address.
     */
    @POST("email/send")
    suspend fun sendEmail(@Header("X-Recaptcha-Token") sessionToken: String, @Body request: SendEmailRequest): Response<Unit>

    /**
     * POST /oauth/email: trades the mailed code for tokens.
     */
    @POST("oauth/email")
    suspend fun verifyEmail(@Header("X-Recaptcha-Token") sessionToken: String, @Body request: VerifyEmailRequest): Response<Token>

    /**
     * POST /oauth/google?email=: trades a Google ID token for tokens.
     */
    @POST("oauth/google")
    suspend fun verifyGoogle(@Query("email") email: String, @Body request: VerifyGoogleRequest): Response<Token>

    /**
     * POST /oauth/apple?email=: trades an Apple identity token for tokens; Apple names the e-mail
     * only at the first sign-in, so the token's own claim wins when it has one.
     */
    @POST("oauth/apple")
    suspend fun verifyApple(@Query("email") email: String, @Body request: VerifyAppleRequest): Response<Token>
}
