/*
 * Single-String callback whose body is empty, so input is ignored.
 */
package app.feature

private object NoOpStringHandler : (String) -> Unit {
    override fun invoke(text: String) { }
}
