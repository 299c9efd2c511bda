package app.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.utils.ConnectivityHolder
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A fresh user signed in to the backend stand-in, online, with Intercom started. */
object HomeTestSupport {
    fun signIn(): Unit = runBlocking {
        val server = BackendServer.shared
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        ConnectivityHolder.connectivityManager = manager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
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
