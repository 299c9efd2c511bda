/*
 * Lazily supplies the log text for a telemetry event without a usable message field.
 */
package app.monitoring

object RumTelemetryErrorA : () -> String {
    override fun invoke() = "RUM feature received a telemetry event, but mandatory message field is either missing or has a wrong type."
}
