/*
 * Forwards the argument to property.getValueClassPropertyType and returns the result.
 */
package ne

import Yd.f_2

class h_2(
    private val property: d_2
) : Function1<f_2, Any?> {

    override fun invoke(p1: f_2): Any? {

        return property.getValueClassPropertyType(p1)
    }
}
