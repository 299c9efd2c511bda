// Stand-in for the monitoring SDK's internals: the core configuration.
package configuration

import sdk.SdkSite

class SdkConfiguration(
    val core: Core,
    val clientToken: String,
    val env: String,
    val service: String,
    val variant: String?,
    val crashReportsEnabled: Boolean,
    val additionalConfig: Map<String, Any>
) {
    data class Core(val clearTextHttp: Boolean, val site: SdkSite)

    companion object {
        val DEFAULT_CORE = Core(clearTextHttp = false, site = SdkSite.US1)
    }
}
