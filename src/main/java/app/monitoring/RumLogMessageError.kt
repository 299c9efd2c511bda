/*
 * Lazily supplies the log text for a RUM log event without a usable message field.
 */
package app.monitoring

object RumLogMessageError : () -> String {
    override fun invoke() = "RUM feature received a log event where mandatory message field is either missing or has a wrong type."
}
