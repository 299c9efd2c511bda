/*
 * Function0 whose action is chosen by kind. Kinds 0 to 4 hide a picker dialog, format a
 * write-failure message, return V.q0_2.b(), call s() on a navigation controller, or run a
 * callback. Any other kind treats the target as a property and reads its delegate by reflection.
 * The delegate is either a field or a method invoked with a null instance and zero to two
 * parameters. A receiver is passed when the property needs one.
 */
package app.travel

import app.picker.PickerDialogState
import java.io.File
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Locale

@Suppress("FunctionName", "RedundantUnitReturnValue")
internal class ReflectiveDelegateInvoker(private val kind: Int, private val target: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as PickerDialogState).isVisible.value = false
                return Unit
            }
            1 -> return String.format(Locale.US, "Unable to write data to file: %s", (target as File).path)
            2 -> return (target as V.q0_2).b()
            3 -> {
                (target as i4.k_2).s()
                return Unit
            }
            4 -> {
                (target as Function0<*>).invoke()
                return Unit
            }
        }
        // Reached only when kind is not 0 through 4.
        val property = target as ud.E_2
        val delegateField = property.B()
        try {
            val marker = ud.I_2.m
            // A receiver is computed only when A() is true; otherwise it stays null.
            val receiver = if (property.A()) E7.a_2.j(property.j, property.x()) else null
            // The marker value ud.I_2.m counts as no receiver.
            val adjustedReceiver = if (receiver === marker) null else receiver
            property.A()
            if (delegateField is AccessibleObject) {
                // Accessibility is set from td.a_2.a before the read, so a delegate that stays
                // inaccessible raises IllegalAccessException, which is caught below.
                delegateField.isAccessible = td.a_2.a(property)
            }
            return when (delegateField) {
                // A property with no delegate field or method yields null.
                null -> null
                is Field -> delegateField[adjustedReceiver]
                is Method -> when (delegateField.parameterTypes.size) {
                    0 -> delegateField(null)
                    // With one parameter, a missing receiver is replaced by ud.Z_2.e for that
                    // parameter's type.
                    1 -> delegateField(null, adjustedReceiver ?: ud.Z_2.e(delegateField.parameterTypes[0]))
                    // With two parameters, the receiver goes first, possibly null, and ud.Z_2.e
                    // supplies the second argument.
                    2 -> delegateField(null, adjustedReceiver, ud.Z_2.e(delegateField.parameterTypes[1]))
                    else -> throw AssertionError("delegate method $delegateField should take 0, 1, or 2 parameters")
                }
                else -> throw AssertionError("delegate field/method $delegateField neither field nor method")
            }
        } catch (exception: IllegalAccessException) {
            throw sd.b_2("Cannot obtain the delegate of a non-accessible property. "
                    + "Use \"isAccessible = true\" to make the property accessible", exception)
        }
    }
}
