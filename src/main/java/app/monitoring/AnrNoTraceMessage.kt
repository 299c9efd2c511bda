/*
 * Lazily supplies the log text used when an exit reason lacks trace data.
 */
package app.monitoring

object AnrNoTraceMessage : () -> String {
    override fun invoke() = "Last known exit reason has no trace information attached, cannot report fatal ANR."
}
