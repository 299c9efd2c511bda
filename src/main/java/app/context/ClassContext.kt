/*
 * Scoped context key holding ctx; toString prints the inherited type, then ctx.
 */
package app.context

import pe.C_2
import Yd.f_2

class ClassContext(
    val ctx: Ad.e_2,
    receiverType: C_2,
    override val scope: f_2
) : A2.h_2(receiverType, null), ScopedKey {

    override fun toString(): String = "${type}: Ctx { $ctx }"
}
