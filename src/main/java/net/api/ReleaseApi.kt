package net.api

import com.meltenor.meltenor.network.models.updateVersion.AppVersion
import retrofit2.Response
import retrofit2.http.GET

/**
 * The release service: the newest published Android build, from which the custom update message
 * is made when the Play Store can't update the app.
 */
interface ReleaseApi {

    /**
     * GET /android/latest
     */
    @GET("android/latest")
    suspend fun getLatestVersion(): Response<AppVersion>
}
