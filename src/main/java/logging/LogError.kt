package logging

/** Takes what android.util.Log returned for an error already written to the log; nothing more to do. */
@Suppress("UNUSED_PARAMETER")
fun logError(logResult: Int) = Unit
