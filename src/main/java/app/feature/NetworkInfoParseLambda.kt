/*
 * Returns a value chosen by caseIndex: 0 wraps IconResolver.resolveSubtitle(raw) in a structurally
 * compared mutable state, and any other index returns a US-locale error message containing raw.
 */
package app.feature

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.utils.IconResolver
import java.util.Locale

class NetworkInfoParseLambda(
    private val raw: String,
    private val caseIndex: Int
) : Function0<Any> {
    override fun invoke(): Any = when (caseIndex) {
        0 -> mutableStateOf(IconResolver.resolveSubtitle(raw), structuralEqualityPolicy())
        else -> String.format(
            Locale.US,
            "Error while trying to deserialize the NetworkInfo: %s",
            raw
        )
    }
}
