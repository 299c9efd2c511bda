/*
 * Calls receiver.d with the argument and true, and returns the result.
 */
package ne

import Td.p_2
import le.E_2

class g_2(
    private val receiver: E_2
) : Function1<p_2, Any?> {

    override fun invoke(p1: p_2): Any? {
        return receiver.d(p1, true)
    }
}
