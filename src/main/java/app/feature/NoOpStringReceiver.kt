/*
 * Takes one String argument and does nothing with it when invoked.
 */
package app.feature

private object NoOpStringReceiver : (String) -> Unit {
    override fun invoke(p0: String) {
    }
}
