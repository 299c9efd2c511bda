package app.profile

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.utils.PreferencesHolder
import backend.BackendServer
import java.util.UUID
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
