package app.feature

import Ce.c_2
import D0.F1_2
import java.util.Locale

class TaskScheduleErrorLambda(
    private val message: String?,
    private val caseIndex: Int
) : Function0<Any> {
    /**
     * caseIndex picks the result: 0 and 1 pass message to c_2.m; any other index builds the text.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> c_2.m(message, F1_2.a)
        1 -> c_2.m(message, F1_2.a)
        else -> String.format(
            Locale.US,
            "Unable to schedule %s task on the executor",
            message
        )
    }
}
