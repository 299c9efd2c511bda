/*
 * Renders one trip as a header image with the upper-cased city and a relative start time laid over
 * it, followed by a row with an optional country flag, a schedule title and date, and the budget
 * and spent amounts. The relative text is recomputed on every composition by comparing the parsed
 * start time with the current clock. It uses years, then months, then days, and reads the matching
 * plural or string resource. The flag is a drawable looked up by name at runtime, and dates and
 * amounts go through the shared formatter helpers.
 */
package app.emptystate

import com.meltenor.meltenor.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import app.utils.IconResolver
import app.utils.Formatters as TripFormatter
import coil.compose.AsyncImage
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import kotlin.math.abs

@Composable
fun TripCardContent(imageUrl:String,
                    city:String,
                    startTime:String,
                    countryCode:String,
                    date: String,
                    budget: Double,
                    currency: String,
                    spent: Double) {
    val context = LocalContext.current
    val cityName = city.uppercase()

    // startTime must match this pattern, including a numeric offset such as +02:00, or parse
    // throws; the offset is read, but the LocalDateTime keeps only the local date and time.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
    val offsetDateTime = LocalDateTime.parse(startTime, formatter)
    val currentTime = LocalDateTime.now()

    // ChronoUnit counts whole units only and truncates toward zero, so a start 13 months ahead
    // gives years 1 and months 13, and one 11 months back gives years 0 and months -11.
    val years = ChronoUnit.YEARS.between(currentTime, offsetDateTime).toInt()
    val months = ChronoUnit.MONTHS.between(currentTime, offsetDateTime).toInt()
    var days = ChronoUnit.DAYS.between(currentTime, offsetDateTime).toInt()

    // The coarsest nonzero unit wins, checked as years, then months, then days. Negative values
    // use the "ago" resources, with abs() both picking the plural form and supplying the number
    // shown.
    val startDateText = if (years != 0) {
        if (years < 0) {
            context.resources.getQuantityString(R.plurals.years_ago_schedule, abs(years), abs(years))
        } else {
            context.resources.getQuantityString(R.plurals.in_years_schedule, years, years)
        }
    } else if (months != 0) {
        if (months < 0) {
            context.resources.getQuantityString(R.plurals.months_ago_schedule, abs(months), abs(months))
        } else {
            context.resources.getQuantityString(R.plurals.in_months_schedule, months, months)
        }
    } else {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        val offsetDateTime = LocalDateTime.parse(startTime, formatter)
        val currentTime = LocalDateTime.now()

        val hours = ChronoUnit.HOURS.between(currentTime, offsetDateTime).toInt()
        val minutes = ChronoUnit.MINUTES.between(currentTime, offsetDateTime).toInt()

        // Any time still ahead within the current day count raises it by one. A start 5 hours away
        // goes from days 0 to 1 and shows the tomorrow text, and one 30 hours away goes from 1 to
        // 2. A start 5 hours ago stays at 0 and shows today.
        if (hours > 0 || minutes > 0) {
            days++
        }
        if (days == 0) {
            context.getString(R.string.activity_report_today)
        } else if (days == 1) {
            context.getString(R.string.activity_schedule_tomorrow)
        } else {
            if (days < 0) {
                context.resources.getQuantityString(R.plurals.days_ago_schedule, abs(days), abs(days))
            } else {
                context.resources.getQuantityString(R.plurals.in_days_schedule, days, days)
            }
        }
    }

    // Looks up a drawable named after the lowercased country code, so "FR" looks for "fr";
    // getIdentifier returns 0 when no such resource exists.
    val flagId = context.resources.getIdentifier(countryCode.lowercase(), "drawable", context.packageName)

    Column {
        Box {
            // Coil loads the image asynchronously and shows the bundled placeholder until it
            // arrives; the full-width fill lets the image's height set the size of the header Box.
            AsyncImage(
                model = imageUrl,
                contentDescription = "Trip background",
                modifier = Modifier.fillMaxWidth(),
                placeholder = painterResource(R.drawable.trip_placeholder),
                contentScale = ContentScale.FillWidth
            )

            // Text overlaid on top of the background image
            Column {
                Text(
                    text =  cityName ,
                    modifier = Modifier.padding(start = 17.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
                    color = ThemeColorTokens.fieldPlaceholder,
                    style = MaterialTheme.typography.titleSmall
                )

                Text(text = startDateText,
                    modifier = Modifier.padding(start = 17.dp, top = 5.dp, end = 0.dp, bottom = 0.dp),
                    color = ThemeColorTokens.fieldPlaceholder,
                    style = MaterialTheme.typography.headlineSmall)
            }
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .height(78.dp)
        ) {
            // The flag is skipped entirely when the name lookup returned 0.
            if (flagId != 0) {
                Image(
                    painter = painterResource(flagId),
                    contentDescription = "Flag",
                    modifier = Modifier.size(24.dp)
                )
            }
            Column(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp)
            ) {
                Text(
                    text = String.format(stringResource(R.string.schedule), IconResolver.resolveTitle(countryCode)),
                    color = ThemeColorTokens.TextPrimary,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = String.format(stringResource(R.string.schedule_date),
                        TripFormatter.formatDate("yyyy-MM-dd", FormatStyle.MEDIUM, date)),
                    modifier = Modifier.padding(start = 0.dp, top = 3.dp, end = 20.dp, bottom = 0.dp),
                    color = ThemeColorTokens.fieldBorderValue,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The weighted spacer takes all leftover width, which pushes the amounts column to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))

            Column(horizontalAlignment = Alignment.End){
                // Budget sits on top in the primary colour and spent sits beneath it in the
                // secondary colour; both use the same currency and the same third argument.
                Text(
                text = TripFormatter.formatAmount(budget, currency, 12),
                color = ThemeColorTokens.TextPrimary,
                style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = TripFormatter.formatAmount(spent, currency, 12),
                    modifier = Modifier.padding(top = 3.dp),color = ThemeColorTokens.TextSecondary,
                    style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
