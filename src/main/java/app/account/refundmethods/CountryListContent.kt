/*
 * Lazy-list item content that reads three form states and passes them to BankCodeFields, along
 * with the repository, the context and a remembered FieldUpdateAction bound to countryNames;
 * FormItemsBuilder supplies its name and notes states as countryCode and stateName.
 */
package app.account.refundmethods

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import bankcode.BankCodeFields
import bankcodes.BankCodeViewModel
import bankfield.BankField
import forms.FieldUpdateAction

class CountryListContent(
    val repository: BankCodeViewModel,
    val context: Context,
    val countryCode: MutableState<String>,
    val stateName: MutableState<String>,
    val countryNames: MutableState<Map<BankField, String>>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        p2: Int,
    ) {
        if (p2 and 81 != 16 || !composer.skipping) {
            // Reading .value during composition makes this item recompose when any of the three
            // states changes.
            val code = countryCode.value
            val state = stateName.value
            val target = countryNames
            val names = target.value
            composer.startReplaceableGroup(-470637720)
            var wrapper = composer.rememberedValue()
            // The callback is created only when the slot is empty, so the same instance survives
            // recompositions and stays bound to the first countryNames holder seen at this
            // position.
            if (wrapper === Composer.Empty) {
                wrapper = FieldUpdateAction(target, 2)
                composer.updateRememberedValue(wrapper)
            }
            val onUpdateCountryNames = wrapper as Function2<BankField, String, Unit>
            composer.endReplaceableGroup()
            BankCodeFields(
                repository,
                code,
                state,
                context,
                names,
                null,
                onUpdateCountryNames,
                composer,
                1609728,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
