/*
 * Sets up the process-wide state and third-party SDKs once, in onCreate, in a fixed order: lookup
 * tables for IconResolver, encrypted and plain preferences, OneSignal, Intercom, a Google ID-token
 * sign-in request, then a Datadog core and its RUM feature. Each step writes its result into a
 * singleton (IconResolver, KeystoreProvider, PreferencesHolder, GoogleSignInManager, Sdk.registry,
 * MonitorRegistry) for other code to read later. The RUM step depends on the core step: it runs
 * only if a core is stored under "_dd.sdk_core.default". A failure in the resource or keystore
 * steps throws out of onCreate.
 */
package com.meltenor.meltenor

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.ClearCredentialStateRequest

import mapping.EventMapper

import sdkcore.SdkCoreInstance

import tools.ExecutorUtils
import tools.LoggerHolder

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.datadog.android.rum.DdRumContentProvider
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel

import io.intercom.android.sdk.Intercom

import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.MessageDigest
import java.util.UUID

import sdk.AlreadyInitializedMessage
import sdk.InvalidInstanceIdMessage
import sdk.Sdk
import sdk.SdkSite

import api.SdkLogger
import api.SdkLogger.Level
import api.SdkLogger.Target

import metrics.SessionRegistry

import app.utils.GoogleSignInManager
import app.utils.IconResolver
import core.KeystoreProvider
import app.utils.PreferencesHolder

import analytics.AnalyticsClient

import parsing.MapParser

import com.google.android.libraries.identity.googleid.GetGoogleIdOption

import configuration.SdkConfiguration

import telemetry.InstanceMessage
import telemetry.TelemetryHandler

import rumfeature.AnrReportTask
import rumfeature.ExitReasonsErrorMessage
import rumfeature.RumModule

import tracking.AppEventMapper

import feature.FeatureSdkCore

import rum.BlankApplicationIdMessage
import rum.MonitorAlreadyRegisteredMessage
import rum.MonitorRegistry
import rum.RumAlreadyEnabledMessage
import rum.SdkNotInitializedMessage

import sampling.RateSampler

import monitor.SessionMonitor

import rumevents.RumEvent

import compat.ProcessExitCompat

class MelteNorApp : Application() {

    override fun onCreate() {
        super.onCreate()

        // 1. Resources
        val resources = applicationContext.resources
        // Every entry must reference a string array; a missing reference (-1) stops startup here
        // rather than leaving IconResolver.resourceTable partly filled.
        val array = resources.obtainTypedArray(2130903091)
        // Each entry's first string becomes its key in IconResolver.resourceTable, for example
        // ["X", "a", "b"] is stored under "X"; a later entry with the same first string replaces
        // an earlier one, and an empty string array throws on index 0.
        for (i in 0 until array.length()) {
            val resourceId = array.getResourceId(i, -1)
            if (resourceId == -1) {
                throw IllegalStateException("R.array.countries_array_of_arrays is not valid!")
            }
            val stringArray = resources.getStringArray(resourceId)
            IconResolver.resourceTable[stringArray[0]] = stringArray
        }
        array.recycle()
        // A null result from MapParser.parse becomes an empty map, so none of the four groups is
        // ever null after this step.
        IconResolver.groupOne = MapParser.parse(resources.getString(2131887267)) ?: emptyMap()
        IconResolver.groupTwo = MapParser.parse(resources.getString(2131886258)) ?: emptyMap()
        IconResolver.groupThree = MapParser.parse(resources.getString(2131887268)) ?: emptyMap()
        IconResolver.groupFour = MapParser.parse(resources.getString(2131887269)) ?: emptyMap()

        // 2. KeystoreProvider
        val securityContext = applicationContext
        // On GeneralSecurityException the keystore entry and the "secret_shared_prefs" file are
        // removed and creation is tried once more; anything stored in the old encrypted
        // preferences is lost, and a second failure is not caught.
        val keyStore = try {
            securityContext.let { KeystoreProvider.create(it) }
        } catch (e: GeneralSecurityException) {
            // Drop the broken master key and its preferences, then create them again
            val ks = KeyStore.getInstance("AndroidKeyStore")
            // An AndroidKeyStore instance must be loaded before its entries can be read or
            // deleted.
            ks.load(null)
            ks.deleteEntry("_androidx_security_master_key_")
            securityContext.deleteSharedPreferences("secret_shared_prefs")
            securityContext.let { KeystoreProvider.create(it) }
        }
        KeystoreProvider.securePreferences = keyStore

        // 3. PreferencesHolder
        val preferencesContext = applicationContext
        // Mode 0 is private access, and the name packageName + "_preferences" is the file Android
        // uses for an app's default shared preferences, so both views see the same values.
        PreferencesHolder.preferences =
            preferencesContext.getSharedPreferences(preferencesContext.packageName + "_preferences", 0)

        // 4. GoogleSignInManager
        val cm = CredentialManager.create(applicationContext)

        // 5. OneSignal
        OneSignal.Debug.logLevel = LogLevel.VERBOSE
        // Logs go to logcat at verbose level, while in-app alerts are turned off.
        OneSignal.Debug.alertLevel = LogLevel.NONE
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        // 6. Intercom
        Intercom.initialize(this, "android_sdk-0000000000000000000000000000000000000000", "YOUR_INTERCOM_APP_ID")

        // Hex-encoded SHA-256 of a random UUID, used as the sign-in nonce
        val nonceBytes = UUID.randomUUID().toString().toByteArray(Charsets.UTF_8)
        val digest = MessageDigest.getInstance("SHA-256").digest(nonceBytes)
        // Each byte becomes two lowercase hex digits, a negative byte included (-1 gives "ff"), so
        // the 32-byte digest yields a 64-character string.
        val hashedNonce = digest.fold("") { str, it -> str + "%02x".format(it) }
        GoogleSignInManager.credentialManager = cm
        // The nonce is computed once per process, so every use of credentialRequest built below
        // carries the same nonce until the app restarts.
        GoogleSignInManager.idTokenClient =
            GetGoogleIdOption.Builder().setServerClientId("YOUR_GOOGLE_SERVER_CLIENT_ID").setNonce(hashedNonce).build()
        val options = ArrayList<GetGoogleIdOption>()
        options.add(GoogleSignInManager.idTokenClient)
        // The request holds exactly one option, the Google ID option above.
        GoogleSignInManager.credentialRequest = GetCredentialRequest(options.toList())
        GoogleSignInManager.clearCredentialRequest = ClearCredentialStateRequest()

        // 7. Datadog Init
        val coreConfig = SdkConfiguration.DEFAULT_CORE.copy(clearTextHttp = false, site = SdkSite.EU1)
        val datadogConfig = SdkConfiguration(
            coreConfig,
            "YOUR_DATADOG_CLIENT_TOKEN",
            "release",
            "com.meltenor.meltenor",
            null,
            true,
            emptyMap()
        )

        val registry = Sdk.registry
        // Holding the registry lock makes the check for an existing default core and the insertion
        // below one step for any thread that locks the same object.
        synchronized(registry) {
            if (registry.instances["_dd.sdk_core.default"] != null) {
                LoggerHolder.logger.log(Level.WARN, Target.USER, AlreadyInitializedMessage.INSTANCE)
            } else {
                // A null hash ends the core setup with an error, no core is stored, and the RUM
                // step below is then skipped.
                val instanceId = Sdk.hashGenerator.generate("null/" + coreConfig.site.siteName)
                if (instanceId == null) {
                    LoggerHolder.logger.log(Level.ERROR, Target.USER, InvalidInstanceIdMessage.INSTANCE)
                } else {
                    val sdkCore = SdkCoreInstance(this, instanceId, "_dd.sdk_core.default")
                    sdkCore.initialize(datadogConfig)
                    // The core's initializer is started only after initialize has taken the
                    // configuration.
                    sdkCore.coreFeature.initializer.start()
                    val instances = registry.instances
                    // If the key is already present, the new core is left unstored and a warning
                    // carrying InstanceMessage is logged instead.
                    if (instances.containsKey("_dd.sdk_core.default")) {
                        registry.logger.log(
                            Level.WARN,
                            Target.USER,
                            InstanceMessage("_dd.sdk_core.default", 1)
                        )
                    } else {
                        instances["_dd.sdk_core.default"] = sdkCore
                    }
                }
            }
        }

        // 8. RUM Init
        val isInitialized = synchronized(registry) {
            // True both when this call stored a core and when an earlier one already existed;
            // false only when no core is registered under the key.
            registry.instances["_dd.sdk_core.default"] != null
        }
        if (isInitialized) {
            val appId = "YOUR_RUM_APPLICATION_ID"

            // RUM starts from the default configuration with a 20 percent session sample rate and
            // AppEventMapper wrapped in EventMapper to process outgoing events.
            var rumConfig = RumModule.DEFAULT_CONFIG
                .copy(sampleRate = 20f)
                .copy(eventMapper = EventMapper(AppEventMapper()))

            // An explicit configuration sample rate in the additional config overrides the default
            val samplingRate = rumConfig.additionalConfig["_dd.telemetry.configuration_sample_rate"]
            // Any numeric type is accepted, so an Int 50 becomes 50f; a missing or non-numeric
            // value leaves configurationSampleRate unchanged.
            val telemetrySamplingRate = (samplingRate as? Number)?.toFloat()
            if (telemetrySamplingRate != null) {
                rumConfig = rumConfig.copy(configurationSampleRate = telemetrySamplingRate)
            }

            val backend = Sdk.getInstance(null)
            // The checks run in order and the first match wins: no feature-capable core, a blank
            // application id, or a "rum" feature already present each log a message and skip the
            // rest of RUM setup.
            if (backend !is FeatureSdkCore) {
                // Without a usable core, the message goes to the core's own logger when it is an
                // AnalyticsClient and to SdkLogger.FALLBACK otherwise.
                val logger = (backend as? AnalyticsClient)?.logger() ?: SdkLogger.FALLBACK
                logger.log(Level.ERROR, Target.USER, SdkNotInitializedMessage.INSTANCE)
            } else if (appId.isBlank()) {
                backend.logger().log(Level.ERROR, Target.USER, BlankApplicationIdMessage.INSTANCE)
            } else if (backend.getFeature("rum") != null) {
                backend.logger().log(Level.WARN, Target.USER, RumAlreadyEnabledMessage.INSTANCE)
            } else {
                val analyticsApp = backend as AnalyticsClient
                val rumModule = RumModule(analyticsApp, rumConfig)
                backend.registerFeature(rumModule)

                val sessionRegistry = SessionRegistry(backend.logger())
                val sampleRate = rumModule.sampleRate
                val dataWriter = rumModule.dataWriter
                // The monitor gets a handler bound to the main thread's looper.
                val handler = Handler(Looper.getMainLooper())
                // Telemetry and configuration events get separate samplers, the second using the
                // rate that may have been overridden above.
                val telemetrySampler = RateSampler(rumModule.telemetrySampleRate)
                val configurationSampler = RateSampler(rumModule.configurationSampleRate)
                val telemetryHandler =
                    TelemetryHandler(backend, telemetrySampler, configurationSampler, sessionRegistry)
                val hostResolver = backend.hostResolver()
                val cpuVitals = rumModule.cpuVitals
                val memoryVitals = rumModule.memoryVitals
                val frameRateVitals = rumModule.frameRateVitals
                val backgroundTracking = rumModule.backgroundTracking
                val trackFrustrations = rumModule.trackFrustrations
                val sessionListener = rumModule.sessionListener
                // This one executor is shared by the session monitor and the ANR report task
                // below.
                val executor = backend.createExecutor("rum-pipeline")
                val monitor = SessionMonitor(
                    backend,
                    sampleRate,
                    backgroundTracking,
                    trackFrustrations,
                    dataWriter,
                    handler,
                    telemetryHandler,
                    sessionRegistry,
                    hostResolver,
                    cpuVitals,
                    memoryVitals,
                    frameRateVitals,
                    sessionListener,
                    executor
                )

                // ApplicationExitInfo and exit-reason queries exist only from Android 11 (API 30),
                // so older devices skip the ANR check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val activityManager = rumModule.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // Look for the last exit caused by an ANR
                    val found: ApplicationExitInfo? = try {
                        // Only the first ANR entry in the order the list is returned is used; a
                        // RuntimeException from the query is logged for maintainers and treated as
                        // no ANR found.
                        ProcessExitCompat.getExitReasons(activityManager).firstOrNull { it.reason == ApplicationExitInfo.REASON_ANR }
                    } catch (e: RuntimeException) {
                        analyticsApp.logger().log(Level.ERROR, Target.MAINTAINER, ExitReasonsErrorMessage.INSTANCE, e)
                        null
                    }
                    if (found != null) {
                        // The report runs on the "rum-pipeline" executor rather than the main
                        // thread, with the "Send fatal ANR" label passed to submitSafe.
                        ExecutorUtils.submitSafe(
                            executor,
                            "Send fatal ANR",
                            analyticsApp.logger(),
                            AnrReportTask(0, rumModule, found)
                        )
                    }
                }

                val monitors = MonitorRegistry.monitors
                // One monitor is kept per core: if one is already registered, it stays and a
                // warning is logged.
                synchronized(monitors) {
                    if (monitors.containsKey(backend)) {
                        analyticsApp.logger().log(Level.WARN, Target.USER, MonitorAlreadyRegisteredMessage.INSTANCE)
                    } else {
                        monitors[backend] = monitor
                    }
                }

                val isForeground = DdRumContentProvider.a == 100
                // SdkInit reaches the newly built monitor even when registration above kept an
                // older one; isForeground is true only when DdRumContentProvider.a equals 100.
                monitor.handleEvent(RumEvent.SdkInit(isForeground))
            }
        }
    }
}
