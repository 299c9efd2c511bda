package app.feature

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * Takes the selected millis, updates the date text and display text fields (empty when nothing
 * is selected), and stores the millis in the date state, falling back to the default.
 */
class DateSelectedLambda(
    private val defaultMillis: Long,
    private val dateText: MutableState<String>,
    private val displayText: MutableState<String>,
    private val dateState: MutableLongState
) : Function1<Long?, Unit> {
    override fun invoke(millis: Long?) {
        // Stored as ISO date in the device zone, e.g. 1700000000000 ms gives 2023-11-14 in UTC.
        val dateString = if (millis != null) {
            Instant.ofEpochMilli(millis)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()))
        } else {
            ""
        }
        dateText.value = dateString

        var displayString = ""
        if (millis != null) {
            // Day-first display of the same instant, e.g. 14/11/2023; Calendar also uses the
            // device default zone.
            val displayFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millis
            displayString = displayFormat.format(calendar.time)
        }
        displayText.value = displayString

        // The texts become empty on null, but the state receives defaultMillis rather than null.
        dateState.longValue = millis ?: defaultMillis
    }
}
