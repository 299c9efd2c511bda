/*
 * Function object that ignores its argument and always returns null.
 */
package app.promocodes

object ReturnNullFunction : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
