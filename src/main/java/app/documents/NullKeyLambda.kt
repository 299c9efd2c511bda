package app.documents

/**
 * Returns null for any input; ActionRequiredListBuilder uses it so that no item gets a key.
 */
object NullKeyLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
