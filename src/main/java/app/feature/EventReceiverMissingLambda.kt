package app.feature

import Ce.c_2
import D0.F1_2
import java.util.Locale

class EventReceiverMissingLambda(
    private val feature: String?,
    private val caseIndex: Int
) : Function0<Any> {
    /**
     * Index 0 passes feature to c_2.m; others format with Locale.US, so a null feature prints
     * "null".
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> c_2.m(feature, F1_2.a)
        else -> String.format(
            Locale.US,
            "Cannot add event receiver for feature \"%s\", it is not registered.",
            feature
        )
    }
}
