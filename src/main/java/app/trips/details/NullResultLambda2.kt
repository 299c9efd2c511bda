/*
 * A shared function object that ignores its argument and always returns null.
 */
package app.trips.details

class NullResultLambda2 : (Any?) -> Nothing? {
    companion object {
        val INSTANCE = NullResultLambda2()
    }

    override fun invoke(p1: Any?): Nothing? = null
}
