/*
 * Responder that hands one bring-into-view rectangle to each requester node in its list, calling
 * Y1_2.c once per node.
 */
package app.relocation

import com.google.android.gms.internal.measurement.Y1_2

class BringIntoViewDispatcher : BringIntoViewResponder {
    /**
     * Starts with room for 16 entries; requester nodes add and remove themselves.
     */
    val requesters = F0.b_2(arrayOfNulls<BringIntoViewRequesterNode>(16))

    override suspend fun respondToBringIntoView(rect: W0.d_2) {
        val vector = requesters
        val size = vector.c
        if (size <= 0) {
            return
        }
        val content = vector.a
        var index = 0
        // The do-while runs its body before testing, which is only reached because the empty case
        // returned above.
        do {
            Y1_2.c(content[index] as BringIntoViewRequesterNode, rect)
        } while (++index < size)
    }
}
