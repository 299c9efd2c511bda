package app.trips.details

import androidx.compose.runtime.mutableStateOf

/**
 * The private constructor limits this class to the two shared instances below.
 */
class ConstantAction private constructor(
    private val kind: Int
) : () -> Any {
    // Kind 0 does nothing; any other kind creates a state holding false.
    override fun invoke(): Any {
        // Returns Any, so callers must cast; kind 1 yields a new state each call.
        return when (kind) {
            0 -> Unit
            else -> mutableStateOf(false)
        }
    }
    companion object {
        val noOpAction = ConstantAction(0)
        val hideAction = ConstantAction(1)
    }
}
