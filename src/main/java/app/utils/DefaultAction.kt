/*
 * Shared no-op () -> Unit whose private constructor leaves instance as the only object.
 */
package app.utils

class DefaultAction private constructor() : () -> Unit {

    override fun invoke() {}

    companion object {
        val instance = DefaultAction()
    }
}
