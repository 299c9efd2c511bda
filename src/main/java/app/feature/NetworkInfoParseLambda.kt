package app.feature

import Ce.c_2
import D0.F1_2
import app.utils.IconResolver
import java.util.Locale

class NetworkInfoParseLambda(
    private val raw: String?,
    private val caseIndex: Int
) : Function0<Any> {
    /**
     * Index 0 passes the resolved subtitle; other indices format the raw text unchanged with
     * Locale.US.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> c_2.m(IconResolver.resolveSubtitle(raw), F1_2.a)
        else -> String.format(
            Locale.US,
            "Error while trying to deserialize the NetworkInfo: %s",
            raw
        )
    }
}
