/*
 * Scoped context key that keeps its descriptor as node; construction throws ClassCastException
 * unless the descriptor is a q_2.
 */
package app.context

import Dd.q_2
import pe.C_2
import Yd.f_2

class DeclarationContext(
    descriptor: Ad.a_2,
    receiverType: C_2,
    override val scope: f_2,
    original: ContextKey?
) : A2.h_2(receiverType, original), ScopedKey {

    val node = (descriptor as q_2)

    override fun toString(): String = "Cxt { $node }"
}
