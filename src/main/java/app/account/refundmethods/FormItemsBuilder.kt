/*
 * Builds a lazy list of form items in a fixed order, each wrapping one content class in a tracked
 * composable lambda; the ToggleContent item is added only while enabled is true. The items share
 * MutableState holders: name reaches TextFieldContent3, CountryFieldContent and
 * CountryListContent, and notes reaches AccountFieldContent and CountryListContent, so a write
 * through one item is seen by the others.
 */
package app.account.refundmethods

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavController
import bankcodes.BankCodeViewModel
import bankfield.BankField
import kotlin.jvm.internal.Ref

class FormItemsBuilder(
    val enabled: MutableState<Boolean>,
    val name: MutableState<String>,
    val context: Context,
    val code: MutableState<String>,
    val navController: NavController,
    val value: MutableState<String>,
    val notes: MutableState<String>,
    val repository: BankCodeViewModel,
    val city: MutableState<String>,
    val showExtra: MutableState<Boolean>,
    val extraValue: MutableState<String>,
    val options: Ref.ObjectRef<Array<String>>,
    val countryNames: MutableState<Map<BankField, String>>,
) : Function1<LazyListScope, Unit> {

    override fun invoke(builder: LazyListScope) {
        // Items pass null keys, so the lazy list identifies them by position; the conditional item
        // below shifts the index of the final item by one.
        builder.item(
            null,
            null,
            ComposableLambdaImpl(
                tracked = true,
                key = -1706889978,
                block = TextFieldContent3(name, context, code, navController),
            ),
        )
        builder.item(
            key = null,
            contentType = null,
            content = ComposableLambdaImpl(
                tracked = true,
                key = -1082544003,
                block = CountryFieldContent(value, name),
            ),
        )
        builder.item(
            null,
            null,
            ComposableLambdaImpl(
                tracked = true,
                key = 12282430,
                block = AccountFieldContent(notes),
            ),
        )
        // ErrorListContent gets the repository and city; the same repository also feeds
        // CountryListContent.
        builder.item(
            key = null,
            contentType = null,
            content = ComposableLambdaImpl(
                tracked = true,
                key = 1107108863,
                block = ErrorListContent(repository, city),
            ),
        )
        // enabled is read while the list content is built: true adds the ToggleContent item for
        // six items in all, and false leaves five.
        val isEnabled = enabled.value
        if (isEnabled) {
            builder.item(
                null,
                null,
                ComposableLambdaImpl(
                    tracked = true,
                    key = 808090017,
                    block = ToggleContent(
                        enabled = showExtra,
                        label = extraValue,
                        options = options,
                    ),
                ),
            )
        }
        // name is passed as countryCode and notes as stateName.
        builder.item(
            key = null,
            contentType = null,
            content = ComposableLambdaImpl(
                tracked = true,
                key = -2093032000,
                block = CountryListContent(
                    repository = repository,
                    context = context,
                    countryCode = name,
                    stateName = notes,
                    countryNames = countryNames,
                ),
            ),
        )
    }
}
