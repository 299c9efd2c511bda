/*
 * A one-argument function that ignores its input and always returns null.
 */
package app.taxfree

class NullResultFunction : Function1<Any?, Any?> {
    override operator fun invoke(obj: Any?): Any? {
        return null
    }
}
