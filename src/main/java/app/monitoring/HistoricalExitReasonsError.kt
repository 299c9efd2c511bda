/*
 * Lazily supplies the log text used when historical exit reasons cannot be read.
 */
package app.monitoring

object HistoricalExitReasonsError : () -> String {
    override fun invoke() = "Couldn't get historical exit reasons"
}
