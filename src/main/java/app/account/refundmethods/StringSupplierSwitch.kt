/*
 * No-argument supplier whose result depends on switchingField. Mode 0 loads a string array through
 * BankCodeViewModel. Modes 1 and 2 format a message around a file path or an HTTP method name.
 * Modes 3 and 4 clear state on a trip view model and return Unit, and any other mode returns the
 * second part of a NavDeepLink's fragment pair, which may be null. target must match the type its
 * branch casts to.
 */
package app.account.refundmethods

import android.content.Context
import androidx.navigation.NavDeepLink
import bankcodes.BankCodeViewModel
import app.trips.coroutines.TripViewModel
import app.trips.coroutines.TripsViewModel
import java.io.File
import java.util.Locale

internal class StringSupplierSwitch(
    private val target: Any,
    private val switchingField: Int
) : Function0<Any?> {

    /**
     * Fixes mode 0 with context as the target.
     */
    constructor(owner: BankCodeViewModel, context: Context) : this(context, 0)

    override fun invoke(): Any? {
        return when (switchingField) {
            0 -> BankCodeViewModel.getStringArray(target as Context, 2130903243)
            // Locale.US keeps the message text independent of the device locale.
            1 -> {
                String.format(
                    Locale.US,
                    "Unable to delete file: %s",
                    (target as File).path
                )
            }
            2 -> {
                String.format(
                    Locale.US,
                    "Unsupported HTTP method %s reported by OkHttp instrumentation, using GET instead",
                    target as String
                )
            }
            3 -> {
                (target as TripViewModel).clearErrors()
                Unit
            }
            // Both fields are reset to null, clearing the error message and the trips count
            // together.
            4 -> {
                target as TripsViewModel
                target.errorMessage.value = null
                target.tripsCount.value = null
                Unit
            }
            else -> (target as NavDeepLink).fragArgsAndRegex?.second
        }
    }
}
