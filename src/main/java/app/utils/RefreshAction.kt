/*
 * Shared () -> Unit that does nothing when invoked; its private constructor leaves instance as the
 * only object.
 */
package app.utils

class RefreshAction private constructor() : () -> Unit {

    override fun invoke() {}

    companion object {
        val instance = RefreshAction()
    }
}
