/*
 * Lazily supplies the log text for skipping ANR reporting when no RUM view event is known.
 */
package app.monitoring

object NoLastRumViewMessage : () -> String {
    override fun invoke() = "No last known RUM view event found, skipping fatal ANR reporting."
}
