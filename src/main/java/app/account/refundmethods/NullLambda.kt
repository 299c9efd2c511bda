/*
 * Shared one-argument function that ignores its input and always returns null.
 */
package app.account.refundmethods

internal class NullLambda : Function1<Any?, Any?> {
    companion object {
        val instance = NullLambda()
    }

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
