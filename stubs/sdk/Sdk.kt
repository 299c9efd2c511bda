// Stand-in for the monitoring SDK's internals: its entry point, core registry and start-up messages.
package sdk

import api.SdkLogger
import feature.FeatureSdkCore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Sdk {
    private const val DEFAULT_INSTANCE = "_dd.sdk_core.default"

    /** Callers lock on it around every check-then-insert. */
    val registry = Registry()

    val hashGenerator = HashGenerator()

    /** The core registered under [name]; a null name means the default core. */
    fun getInstance(name: String?): FeatureSdkCore? = synchronized(registry) {
        registry.instances[name ?: DEFAULT_INSTANCE]
    }

    class Registry {
        val instances = HashMap<String, FeatureSdkCore>()
        val logger: SdkLogger = SdkLogger.FALLBACK
    }

    class HashGenerator {
        /** SHA-1 of [input] as lowercase hex, or null when the digest is not available. */
        fun generate(input: String): String? = try {
            MessageDigest.getInstance("SHA-1").digest(input.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }
}

enum class SdkSite(val siteName: String) {
    US1("us1"),
    EU1("eu1")
}

class AlreadyInitializedMessage private constructor() : () -> String {
    override fun invoke() = "The SDK is already initialized; the call is ignored."

    companion object {
        val INSTANCE = AlreadyInitializedMessage()
    }
}

class InvalidInstanceIdMessage private constructor() : () -> String {
    override fun invoke() = "No instance id could be made for the core; the SDK is not initialized."

    companion object {
        val INSTANCE = InvalidInstanceIdMessage()
    }
}
