/*
 * Callback that runs when a country code is picked. It writes the pick, and the title that
 * IconResolver gives for it, into shared Compose states. It also flags whether extra fields and
 * extra accounts apply, and chooses the currencies offered and the preset currency.
 */
package app.account.refundmethods

import androidx.compose.runtime.MutableState
import app.utils.IconResolver
import kotlin.jvm.internal.Ref

class CountrySelectedHandler(
    private val needsExtraFields: MutableState<Boolean>,
    private val knownCountries: List<String>,
    private val hasAdditionalAccounts: MutableState<Boolean>,
    private val accountCountries: Array<String>,
    private val currencyList: Ref.ObjectRef<Array<String>?>,
    private val selectedCountry: MutableState<String>,
    private val countryCode: MutableState<String>,
    private val currencyCode: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(country: String) {
        selectedCountry.value = country
        countryCode.value = IconResolver.resolveTitle(country)
        needsExtraFields.value = knownCountries.contains(country)
        hasAdditionalAccounts.value = accountCountries.contains(country)

        // Countries in accountCountries that have their own case get their own currency before
        // EUR; for example, "TR" gives TRY then EUR. Any other pick, including a listed country
        // without its own case, gets EUR only.
        val additionalCurrency = if (hasAdditionalAccounts.value) {
            when (country) {
                "GB" -> arrayOf("GBP", "EUR")
                "TR" -> arrayOf("TRY", "EUR")
                "GE" -> arrayOf("GEL", "EUR")
                "JE" -> arrayOf("GBP", "EUR")
                "XI", "XU" -> arrayOf("GBP", "EUR")
                else -> arrayOf("EUR")
            }
        } else {
            arrayOf("EUR")
        }
        currencyList.element = additionalCurrency

        // For QA, ME and XK the currency is set to EUR at once; every other pick clears it to an
        // empty string.
        val currency = if (listOf("QA", "ME", "XK").contains(selectedCountry.value)) "EUR" else ""
        currencyCode.value = currency
    }
}
