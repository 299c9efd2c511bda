/*
 * Callback that does nothing whatever arg holds, with two shared instances for arg 0 and 1.
 */
package app.trips.details

class NoOpAction4(
    val arg: Int
) : Function0<Unit> {
    override fun invoke() {
        when (arg) {
            0 -> {}
            else -> {}
        }
    }

    companion object {
        val primary = NoOpAction4(0)
        val secondary = NoOpAction4(1)
    }
}
