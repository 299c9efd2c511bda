/*
 * Packs three unrelated actions into one zero-argument function object, chosen by kind when invoke
 * runs. first and second are cast to the types each branch needs, so passing the wrong objects
 * fails with a ClassCastException only at invoke time.
 */
package app.activity.ui

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.MutableState
import app.emptystate.BillingCountry
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
private class ScreenActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int

) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // Resets to the FR choice by setting country to FRENCH and language to 1, and returns
            // Unit.
            0 -> {
                val languageState = first as MutableState<Int?>
                val countryState = second as MutableState<BillingCountry?>
                countryState.value = BillingCountry.FRENCH
                languageState.value = 1
                Unit
            }
            // Collects alternative names for the descriptor's elements and returns them as a map
            // from name to index.
            1 -> {
                val descriptor = first as SerialDescriptor
                val json = second as Json
                // Mapa de nombres alternativos (JsonNames) a índices de elemento
                val names = LinkedHashMap<String, Int>()
                val useLowercaseEnums =
                    json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                Ue.s_2.d(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    descriptor.getElementAnnotations(index)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                        ?.names
                        ?.forEach { name ->
                            Ue.s_2.a(names, descriptor, if (useLowercaseEnums) name.lowercase() else name, index)
                        }
                    // An element's own name is passed only when lowercasing. For example, enum
                    // element 0 named Red with JsonNames("r") passes "r" then "red", both with
                    // index 0. Without case-insensitive decoding, only "r" is passed.
                    val nameToPut = if (useLowercaseEnums) descriptor.getElementName(index).lowercase() else null
                    if (nameToPut != null) {
                        Ue.s_2.a(names, descriptor, nameToPut, index)
                    }
                }
                // An empty result is returned as emptyMap rather than as the LinkedHashMap.
                if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            else -> {
                val context = first as Context
                // A null url falls back to a fixed default address.
                val url = second as String? ?: "https://homepage.example"
                val customTabsIntent = CustomTabsIntent.Builder().build()
                context.startActivity(
                    customTabsIntent.intent
                        .apply {
                            data = Uri.parse(url)
                        },
                    customTabsIntent.startAnimationBundle
                )
                Unit
            }
        }
    }
}
