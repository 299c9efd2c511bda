package app.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.util.LinkedHashMap
import java.util.Locale

object IconResolver {
    lateinit var groupOne: Map<String, List<String>>
    lateinit var groupTwo: Map<String, List<String>>
    lateinit var groupThree: Map<String, List<String>>
    lateinit var groupFour: Map<String, List<String>>
    val resourceTable: LinkedHashMap<String, Array<String?>> = linkedMapOf()

    fun resolveTitle(typeCode: String): String {
        val resources = resourceTable[typeCode]
        // A row is [code, name, dial code]: the title is the name. An unknown code, or a null slot,
        // falls back to the code itself.
        return resources?.get(1) ?: typeCode
    }

    fun resolveSubtitle(typeCode: String): String {
        val resources = resourceTable[typeCode]
        return resources?.get(1) ?: typeCode
    }

    @Composable
    fun resolveDrawableId(context: Context, typeCode: String): Int {
        // "DO" uses the "DOM" drawable. The name is lowercased, and getIdentifier returns 0 when
        // no such drawable exists. The lookup reruns only when the effective code changes.
        val effectiveTypeCode = if (typeCode == "DO") "DOM" else typeCode
        return remember(effectiveTypeCode) {
            context.resources.getIdentifier(
                effectiveTypeCode.lowercase(Locale.getDefault()), "drawable", context.packageName
            )
        }
    }
}
