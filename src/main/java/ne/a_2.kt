/*
 * Presents a lazily computed list of b_2 items. The compute function is wrapped by
 * storageManager.d once, at construction. Every lookup, emptiness check and iteration reads the
 * list through a. g returns the first item whose d() equals the given name, and s is true when g
 * finds one.
 */
package ne

import Bd.b_2
import Bd.f_2
import Yd.c_2
import oe.i_2
import oe.l

open class a_2(
    storageManager: l,
    compute: Function0<List<b_2>>
) : f_2 {
    @JvmField
    val a: i_2<List<b_2>>

    private val annotations: List<b_2>
        get() = this.a.invoke()

    init {
        this.a = storageManager.d(compute)
    }

    final override fun g(fqName: c_2): b_2? {
        return this.annotations
            .firstOrNull { it.d() == fqName }
    }

    override fun isEmpty(): Boolean {
        return this.annotations.isEmpty()
    }

    final override fun iterator(): Iterator<b_2> {
        return this.annotations.iterator()
    }

    final override fun s(fqName: c_2): Boolean {
        return g(fqName) != null
    }
}
