package app.activity

import app.goOnline
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.meltenor.meltenor.network.interfaces.APIService
import com.meltenor.meltenor.network.models.auth.SendEmailRequest
import com.meltenor.meltenor.network.models.auth.VerifyEmailRequest
import core.KeystoreProvider
import io.intercom.android.sdk.Intercom
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import net.quameren.NetworkModule

/** A fresh user signed in to the backend stand-in, online, with Intercom started. */
object HomeTestSupport {
    fun signIn(): Unit = runBlocking {
        val server = BackendServer.shared
        goOnline()
        // MelteNorApp passes placeholder keys, which Intercom refuses; a well-formed test key lets the calls through.
        Intercom.initialize(ApplicationProvider.getApplicationContext(), "android_sdk-" + "0".repeat(40), "test")

        val email = "home-${UUID.randomUUID()}@example.com"
        NetworkModule.accountsService.sendEmail("", SendEmailRequest(email))
        val code = server.emailCode(email)!!
        val token = NetworkModule.accountsService.verifyEmail("", VerifyEmailRequest(code = code, email = email)).body()!!
        KeystoreProvider.securePreferences.edit().putString("ZTXAccessToken", token.accessToken).commit()
    }

    /** A trip starting today; the stand-in also posts a "Trip created" notification. */
    fun createTrip(): String = runBlocking {
        val start = LocalDate.now()
        NetworkModule.apiService.createTrip(APIService.TripCreation(start.toString(), start.plusDays(5).toString(), "FR", "FR", "cdg", null, null, null))
            .body()!!.data.tripID
    }
}
