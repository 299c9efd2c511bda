package app.feature

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import java.util.Locale

class TaskScheduleErrorLambda(
    private val message: String?,
    private val caseIndex: Int
) : Function0<Any> {
    /**
     * caseIndex picks the result: 0 and 1 pass message to mutableStateOf; any other index builds the text.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> mutableStateOf(message, structuralEqualityPolicy())
        1 -> mutableStateOf(message, structuralEqualityPolicy())
        else -> String.format(
            Locale.US,
            "Unable to schedule %s task on the executor",
            message
        )
    }
}
