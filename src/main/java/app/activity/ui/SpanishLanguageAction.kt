/*
 * A zero-argument action that sets the billing country state to SPANISH and the language state to
 * 2, the same values the ES button sets.
 */
package app.activity.ui

import androidx.compose.runtime.MutableState
import app.emptystate.BillingCountry

private class SpanishLanguageAction(
    private val languageState: MutableState<Int?>,
    private val countryState: MutableState<BillingCountry?>
) : Function0<Unit> {
    override fun invoke() {
        countryState.value = BillingCountry.SPANISH
        languageState.value = 2
    }
}
