/*
 * Singleton one-argument function that ignores its input and always returns null.
 */
package app.trips.details

object NullMapper2: Function1<Any?,Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
