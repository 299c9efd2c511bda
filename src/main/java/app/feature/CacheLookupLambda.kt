package app.feature

import Ce.c_2
import D0.F1_2
import app.utils.IconResolver
import java.util.Locale

class CacheLookupLambda(
    private val key: String?,
    private val caseIndex: Int
) : Function0<Any> {
    /**
     * Indices 0 and 1 pass the resolved subtitle of key to c_2.m; others format the raw key.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> c_2.m(IconResolver.resolveSubtitle(key), F1_2.a)
        1 -> c_2.m(IconResolver.resolveSubtitle(key), F1_2.a)
        else -> String.format(
            Locale.US,
            "Unable to schedule %s task on the executor",
            key
        )
    }
}
