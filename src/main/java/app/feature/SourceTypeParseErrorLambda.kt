package app.feature

import Ce.c_2
import D0.F1_2

class SourceTypeParseErrorLambda(
    private val sourceType: String?,
    private val caseIndex: Int
) : Function0<Any> {
    /**
     * Index 0 passes sourceType to c_2.m; any other index builds the error text.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> c_2.m(sourceType, F1_2.a)
        else -> "Error parsing source type from NDK crash event: $sourceType"
    }
}
