/*
 * Lazily builds a message saying that tracking the named error failed because its session ended.
 */
package metrics

internal class FailedTrackLogger (
    private val owner:SessionRegistry,
    private val sessionId:String,
    private val errorName:String
): () -> String {
    override fun invoke() = buildString {
        append("Failed to track ")
        append(errorName)
        append(" error, session ")
        append(sessionId)
        append(" has ended")
    }
}
