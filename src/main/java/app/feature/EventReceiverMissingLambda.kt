package app.feature

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import java.util.Locale

class EventReceiverMissingLambda(
    private val feature: String?,
    private val caseIndex: Int
) : Function0<Any> {
    /**
     * Index 0 passes feature to mutableStateOf; others format with Locale.US, so a null feature prints
     * "null".
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> mutableStateOf(feature, structuralEqualityPolicy())
        else -> String.format(
            Locale.US,
            "Cannot add event receiver for feature \"%s\", it is not registered.",
            feature
        )
    }
}
