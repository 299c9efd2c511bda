/*
 * Function0 whose action is chosen by kind. Kind 0 hides a picker dialog. Kind 1 returns a data
 * store's file after registering its absolute path in a shared set under a shared lock. Kind 2
 * formats a read-failure message. Kind 3 runs an optional callback and returns true. Any other
 * kind calls De.M_2.e with a Context.
 */
package app.travel

import android.content.Context
import app.picker.PickerDialogState
import java.io.File
import java.util.Locale

@Suppress("FunctionName", "RedundantUnitReturnValue")
internal class DataStoreFileLambda(private val kind: Int, private val target: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as PickerDialogState).isVisible.value = false
                return Unit
            }
            1 -> {
                val file = (target as J2.o_2<*>).a.invoke() as File
                val absolutePath = file.absolutePath
                // Only one data store may be active per file
                synchronized(J2.o_2.k) {
                    val activeFiles = J2.o_2.j
                    if (activeFiles.contains(absolutePath)) {
                        throw IllegalStateException("There are multiple DataStores active for the same file: " + file
                                + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                    }
                    // The path stays in the shared set after this returns, so a later registration
                    // of the same file also throws.
                    activeFiles.add(absolutePath)
                }
                return file
            }
            // Locale.US keeps the message format independent of the device locale.
            2 -> return String.format(Locale.US, "Unable to read data from file: %s", (target as File).path)
            3 -> {
                (target as Z.B_2).I?.invoke()
                return true
            }
            else -> return De.M_2.e(target as Context)
        }
    }
}
