package app.feature

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.utils.IconResolver
import java.util.Locale

class CacheLookupLambda(
    private val key: String,
    private val caseIndex: Int
) : Function0<Any> {
    /**
     * Indices 0 and 1 pass the resolved subtitle of key to mutableStateOf; others format the raw key.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> mutableStateOf(IconResolver.resolveSubtitle(key), structuralEqualityPolicy())
        1 -> mutableStateOf(IconResolver.resolveSubtitle(key), structuralEqualityPolicy())
        else -> String.format(
            Locale.US,
            "Unable to schedule %s task on the executor",
            key
        )
    }
}
