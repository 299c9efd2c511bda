/*
 * Exercises the app's OkHttp interceptors without a network. Each call passes through the
 * interceptors under test and then through a last interceptor that plays the server: it records
 * the request it received and answers with a fixed status and an empty JSON object. Setup points
 * KeystoreProvider at plain Robolectric preferences and ConnectivityHolder at the shadowed
 * connectivity manager. Tests can then seed tokens directly and switch internet access on or off
 * before a call.
 */
package net.quameren

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.LocaleList
import androidx.test.core.app.ApplicationProvider
import app.utils.ConnectivityHolder
import core.KeystoreProvider
import java.io.IOException
import java.util.Locale
import net.auth.AuthInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterceptorsTest {

    private lateinit var sent: Request

    /** Stands for the server: answers every request with [code] and keeps the request it got. */
    private fun client(code: Int, vararg interceptors: Interceptor) = OkHttpClient.Builder().apply {
        interceptors.forEach { addInterceptor(it) }
        addInterceptor { chain ->
            sent = chain.request()
            // The response is built here and chain.proceed is never called, so no connection is
            // opened.
            Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(code).message("").body("{}".toResponseBody()).build()
        }
    }.build()

    private fun call(client: OkHttpClient) = client.newCall(Request.Builder().url("https://api.service.example/v2/me").build()).execute()

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Plain unencrypted preferences replace the secure store, so tests can write and read
        // tokens directly.
        KeystoreProvider.securePreferences = context.getSharedPreferences("secure", 0)
        ConnectivityHolder.connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        online(true)
    }

    private fun online(internet: Boolean) {
        val manager = ConnectivityHolder.connectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        else shadowOf(capabilities).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The shadow reports these capabilities for the active network; without
        // NET_CAPABILITY_INTERNET the app should see no usable connection.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun headersCarryTheStoredBearerTokenAndTheLanguages() {
        KeystoreProvider.securePreferences.edit().putString("ZTXAccessToken", "token-1").commit()
        // With three default locales, the first gives Device-Language. All three give
        // Accept-Language, with q weights 0.9 and 0.8 after the first.
        LocaleList.setDefault(LocaleList(Locale.US, Locale.FRANCE, Locale.GERMANY))

        call(client(200, HeaderInterceptor()))

        assertEquals("Bearer token-1", sent.header("Authorization"))
        assertTrue(sent.header("User-Agent")!!.startsWith("Ledgerly/2.17.2.308 (Android "))
        assertEquals("en", sent.header("Device-Language"))
        assertEquals("en-US,fr-FR;q=0.9,de-DE;q=0.8", sent.header("Accept-Language"))
    }

    @Test
    fun statusInterceptorMapsConnectionAndServerFailures() {
        fun failure(code: Int) = runCatching { call(client(code, NetworkStatusInterceptor())) }.exceptionOrNull()?.message

        assertEquals("unauthorized_401", failure(401))
        // 502, 503 and 521 all fail with the same default message.
        listOf(502, 503, 521).forEach { assertEquals("ERROR_DEFAULT", failure(it)) }
        // A 500 is not mapped to a failure: it comes back as an ordinary response with code 500.
        assertEquals(500, call(client(500, NetworkStatusInterceptor())).code)
        online(false)
        // Once internet is switched off, even a 200 answer fails with INTERNET_UNAVAILABLE.
        assertEquals("INTERNET_UNAVAILABLE", failure(200))
    }

    @Test
    fun refusedSessionDropsTheAccessTokenOnly() {
        val store = KeystoreProvider.securePreferences
        store.edit().putString("ZTXAccessToken", "dead").putString("ZTXRefreshToken", "refresh").commit()

        // AuthInterceptor is added before NetworkStatusInterceptor. The 401 ends the call with an
        // IOException after the access token has been removed.
        val error = runCatching { call(client(401, AuthInterceptor(0), NetworkStatusInterceptor())) }.exceptionOrNull()

        assertTrue(error is IOException)
        assertNull(store.getString("ZTXAccessToken", null))
        // The refresh token is left in place, so a later refresh remains possible.
        assertEquals("refresh", store.getString("ZTXRefreshToken", null))
    }
}
