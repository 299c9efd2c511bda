/*
 * Holds one nullable value. b runs the overridable hook a before storing, so an override of a
 * still sees the old value.
 */
package app.observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V : Any?> : Any() {
    @JvmField
    var value: V? = null

    // Hook run before a new value is stored.
    open fun a() {
    }

    fun b(
        value: V,
        property: KProperty<*>
    ) {
        this.a()
        this.value = value
    }

    final override fun toString(): String {
        return "ObservableProperty(value=" + this.value + ")"
    }
}
