package app.feature

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class SourceTypeParseErrorLambda(
    private val sourceType: String?,
    private val caseIndex: Int
) : Function0<Any> {
    /**
     * Index 0 passes sourceType to mutableStateOf; any other index builds the error text.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> mutableStateOf(sourceType, structuralEqualityPolicy())
        else -> "Error parsing source type from NDK crash event: $sourceType"
    }
}
