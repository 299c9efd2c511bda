/*
 * String sink that drops every value passed to invoke.
 */
package app.feature

private object NoOpStringSink : (String) -> Unit {
    override fun invoke(value: String) { }
}
