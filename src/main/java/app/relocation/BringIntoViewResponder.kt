/*
 * Receives a rectangle to bring into view and may suspend while handling it.
 */
package app.relocation

interface BringIntoViewResponder {
    suspend fun respondToBringIntoView(rect: W0.d_2)
}
