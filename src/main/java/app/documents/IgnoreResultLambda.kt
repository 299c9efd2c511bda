package app.documents

/**
 * Accepts any value and always returns null.
 */
object IgnoreResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
