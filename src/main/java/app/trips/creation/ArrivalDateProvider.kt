package app.trips.creation

import A0.c3_2

/**
 * A function object, so snapshotFlow can read the picker; a null result means no value.
 */
class ArrivalDateProvider(private val arrivalDatePickerState: c3_2) :
    () -> Long? {
    override fun invoke(): Long? = arrivalDatePickerState.l()
}
