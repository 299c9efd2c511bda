/*
 * Modifier node that registers itself with a BringIntoViewDispatcher responder in B1 and removes
 * itself in C1. As a result, the dispatcher reaches it only between those two calls.
 */
package app.relocation

class BringIntoViewRequesterNode : androidx.compose.ui.d_2.c_2() {
    var responder: BringIntoViewResponder? = null

    override fun y1(): Boolean {
        return false
    }

    override fun B1() {
        val responder = this.responder
        // Removed first so the node is registered with the dispatcher only once.
        if (responder is BringIntoViewDispatcher) {
            responder.requesters.p(this)
        }
        // Responders of any other type are ignored, both here and in C1.
        if (responder is BringIntoViewDispatcher) {
            responder.requesters.b(this)
        }
        // Writes back the value read above, so the responder itself is left unchanged.
        this.responder = responder
    }

    override fun C1() {
        val responder = this.responder
        if (responder is BringIntoViewDispatcher) {
            responder.requesters.p(this)
        }
    }
}
