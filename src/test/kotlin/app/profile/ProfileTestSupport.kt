package app.profile

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.utils.ConnectivityHolder
import app.utils.PreferencesHolder
import backend.BackendServer
import com.meltenor.meltenor.network.models.auth.SendEmailRequest
import com.meltenor.meltenor.network.models.auth.VerifyEmailRequest
import core.KeystoreProvider
import java.util.UUID
import kotlinx.coroutines.runBlocking
import net.quameren.NetworkModule
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A signed-in user of the backend stand-in, with the stores the profile code reads set up. */
object ProfileTestSupport {
    val server = BackendServer.shared

    fun signIn(): String {
        val context = ApplicationProvider.getApplicationContext<Application>()
        KeystoreProvider.securePreferences = context.getSharedPreferences("secure", 0)
        PreferencesHolder.preferences = context.getSharedPreferences("prefs", 0)
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        ConnectivityHolder.connectivityManager = manager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val email = "user-${UUID.randomUUID()}@example.com"
        runBlocking {
            NetworkModule.accountsService.sendEmail("", SendEmailRequest(email))
            val token = NetworkModule.accountsService.verifyEmail("", VerifyEmailRequest(code = server.emailCode(email)!!, email = email))
            KeystoreProvider.securePreferences.edit().putString("ZTXAccessToken", token.body()!!.accessToken).commit()
        }
        PreferencesHolder.preferences.edit().putString("ZTXUserEmail", email).commit()
        return email
    }

    /** Runs the main looper (viewModelScope) until [done] holds, for at most five seconds. */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }
}
