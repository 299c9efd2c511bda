/*
 * Lazily supplies the same telemetry message-field text as RumTelemetryErrorA and
 * RumTelemetryErrorB.
 */
package app.monitoring

object RumTelemetryErrorC : () -> String {
    override fun invoke() = "RUM feature received a telemetry event, but mandatory message field is either missing or has a wrong type."
}
