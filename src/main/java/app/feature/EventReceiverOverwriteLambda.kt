package app.feature

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import java.util.Locale

class EventReceiverOverwriteLambda(
    private val feature: String?,
    private val caseIndex: Int
) : Function0<Any> {
    /**
     * Index 0 passes feature to mutableStateOf; other indices format the overwrite warning, printing null
     * as "null".
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> mutableStateOf(feature, structuralEqualityPolicy())
        else -> String.format(
            Locale.US,
            "Feature \"%s\" already has event receiver registered, overwriting it.",
            feature
        )
    }
}
