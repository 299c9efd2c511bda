/*
 * No-argument callback with an empty body; invoking it changes nothing.
 */
package app.feature

private object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
