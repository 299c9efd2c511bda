package app.profile

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.utils.PreferencesHolder
import backend.BackendServer
import com.meltenor.meltenor.network.interfaces.APIService
import java.util.UUID
import kotlinx.coroutines.runBlocking
import net.quameren.NetworkModule
import app.trips.signInToStandIn
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** A signed-in user of the backend stand-in, with the stores the profile code reads set up. */
object ProfileTestSupport {
    val server = BackendServer.shared

    fun signIn(): String {
        val context = ApplicationProvider.getApplicationContext<Application>()
        PreferencesHolder.preferences = context.getSharedPreferences("prefs", 0)
        val email = signInToStandIn("user-${UUID.randomUUID()}@example.com").email
        PreferencesHolder.preferences.edit().putString("ZTXUserEmail", email).commit()
        return email
    }

    /** A complete profile (Ana Lee, living in New York), as the profile form sends it. */
    val completeProfile = APIService.ProfileUpdate("Ana", "Lee", "1990-01-02", "US", "1 Main St", null, "10001", "New York", "US", "US", "5550100")

    /** Stores [completeProfile] for the signed-in user through the stand-in. */
    fun storeCompleteProfile() {
        runBlocking { NetworkModule.apiService.updateProfile(completeProfile) }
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
