package app.feature

import Ce.c_2
import D0.F1_2
import java.util.Locale

class EventReceiverOverwriteLambda(
    private val feature: String?,
    private val caseIndex: Int
) : Function0<Any> {
    /**
     * Index 0 passes feature to c_2.m; other indices format the overwrite warning, printing null
     * as "null".
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> c_2.m(feature, F1_2.a)
        else -> String.format(
            Locale.US,
            "Feature \"%s\" already has event receiver registered, overwriting it.",
            feature
        )
    }
}
