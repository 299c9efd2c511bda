/*
 * Checks what application start-up leaves in place under Robolectric: the country resource table,
 * the plain and encrypted preference stores, the Google sign-in request, and the monitoring core
 * with its RUM monitor. Each test reads singletons that the Application's onCreate filled, so
 * every assertion depends on Robolectric having created that Application from the manifest.
 */
package com.meltenor.meltenor

import android.app.Application
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.test.core.app.ApplicationProvider
import app.utils.GoogleSignInManager
import app.utils.IconResolver
import app.utils.PreferencesHolder
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import core.KeystoreProvider
import rum.MonitorRegistry
import rumevents.RumEvent
import sdk.Sdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Robolectric creates MelteNorApp from the manifest; what onCreate put in place is read back. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Read when the test class is built, after Robolectric has already run the Application's
     * onCreate.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun countryTablesHoldEveryCountryArray() {
        assertTrue(app is MelteNorApp)
        // The typed array is looked up by resource id, and its length must equal the number of
        // entries in IconResolver's table.
        val countries = app.resources.obtainTypedArray(2130903091)
        assertEquals(countries.length(), IconResolver.resourceTable.size)
        // recycle hands the TypedArray back to the resources, so it must not be read after this.
        countries.recycle()
        val (code, row) = IconResolver.resourceTable.entries.first().toPair()
        // The second element of a table row is what resolveTitle gives for that row's code.
        assertEquals(row[1], IconResolver.resolveTitle(code))
        // A code that is not in the table comes back unchanged, so ZZ resolves to ZZ.
        assertEquals("ZZ", IconResolver.resolveTitle("ZZ"))
        assertTrue(IconResolver.groupOne.isNotEmpty())
    }

    @Test
    fun preferencesAreOpenAndTheSecureOnesEncrypted() {
        // commit writes synchronously, so the value can be read back at once from the default
        // preferences file, named as the package name plus _preferences.
        PreferencesHolder.preferences.edit().putString("k", "v").commit()
        assertEquals("v", app.getSharedPreferences(app.packageName + "_preferences", 0).getString("k", null))
        assertTrue(KeystoreProvider.securePreferences is EncryptedSharedPreferences)
        KeystoreProvider.securePreferences.edit().putString("ZTXAccessToken", "secret").commit()
        val raw = app.getSharedPreferences("secret_shared_prefs", 0).all
        // The raw file must hold something, proving the write landed there, yet show neither the
        // key name nor the value in clear.
        assertTrue(raw.isNotEmpty() && raw.keys.none { it == "ZTXAccessToken" } && raw.values.none { it == "secret" })
        // Read back through the encrypted store, the same key gives the original value.
        assertEquals("secret", KeystoreProvider.securePreferences.getString("ZTXAccessToken", null))
    }

    @Test
    fun googleSignInRequestCarriesAFreshNonce() {
        // single() fails unless the request carries exactly one option.
        val option = GoogleSignInManager.credentialRequest.credentialOptions.single() as GetGoogleIdOption
        // Sixty-four lowercase hex characters, that is 32 bytes.
        assertTrue(option.nonce!!.matches(Regex("[0-9a-f]{64}")))
        // The option inside the request must equal the one the manager exposes as idTokenClient.
        assertEquals(option, GoogleSignInManager.idTokenClient)
    }

    @Test
    fun monitoringCoreAndItsRumMonitorAreRegistered() {
        val core = Sdk.getInstance(null)!!
        assertNotNull(core.getFeature("rum"))
        // The monitor registered for this core must have recorded exactly one event,
        // SdkInit(true), and nothing else.
        assertEquals(listOf(RumEvent.SdkInit(true)), MonitorRegistry.monitors[core]!!.events)
    }
}
