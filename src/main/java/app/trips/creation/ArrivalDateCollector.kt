package app.trips.creation

import A0.c3_2
import androidx.compose.runtime.MutableState
import app.trips.coroutines.TripViewModel
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class ArrivalDateCollector(
    private val viewModel: TripViewModel,
    private val arrivalDatePickerState: c3_2,
    private val arrivalDateValid: MutableState<Boolean>
) {
    /**
     * A null value is ignored, so the stored arrivalDate and the validity flag keep their previous
     * values.
     */
    suspend operator fun invoke(v: Long?) {
        if (v != null) {
            // The day comes from the device's current zone. Epoch 0 gives 1970-01-01 in UTC but
            // 1969-12-31 in UTC−5.
            val date = Instant.ofEpochMilli(v)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
            val formatted = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()))
            viewModel.purchases.arrivalDate = formatted
            // Both viewModel.purchases.datesExists() and a non-null k() are needed for the date to
            // count as valid.
            arrivalDateValid.value =
                viewModel.purchases.datesExists() && arrivalDatePickerState.k() != null
        }
    }
}
