/*
 * Maps Kotlin reflection objects to their Java Field, Method and Type by way of the Z_2, N_2, k_2
 * and w_2 helpers, returning null when a lookup yields nothing.
 */
package reflect

import kotlin.jvm.internal.k_2
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import rd.w_2
import ud.N_2
import ud.Z_2
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type

/**
 * Forces the Lazy held in k; a non-Field value makes the cast throw.
 */
internal fun KProperty<*>.getBackingField(): Field? {

    return this.let {
        (Z_2.c(it)?.k as Lazy<*>?)
            ?.value
    }
            as Field?
}

/**
 * Uses as?, so a result that is not a Method gives null.
 */
internal fun KFunction<*>.getJavaMethod(): Method? {

    return this.let {
        Z_2.a(it)
            ?.u()
            ?.b()
    }
            as? Method
}

/**
 * Tries l() first, then k_2's l(), then w_2.b; the cast to N_2 throws for other KType
 * implementations.
 */
internal fun KType.getJavaType(): Type? {

    return this.let {
        val type = (it as N_2).l()

        if (type != null) type
        else {
            if (it is k_2) {
                val getter = it.l()
                if (getter != null) { getter }
                else w_2.b(it, false)
            }
            else w_2.b(it, false)
        }
    }
}
