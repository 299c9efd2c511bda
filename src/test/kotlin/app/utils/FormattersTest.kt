/*
 * Checks the amount, percent and date formatters under a fixed US locale and Paris zone, set
 * before each test and restored after it, so the results do not depend on the machine's settings.
 */
package app.utils

import java.time.format.FormatStyle
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class FormattersTest {
    /**
     * Read at construction; JUnit makes a new instance for each test, so these hold the defaults
     * from before englishInParis changes them.
     */
    private val locale = Locale.getDefault()
    private val zone = TimeZone.getDefault()

    @Before
    fun englishInParis() {
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
    }

    @After
    fun restore() {
        Locale.setDefault(locale)
        TimeZone.setDefault(zone)
    }

    @Test
    fun amountsInTheirCurrency() {
        assertEquals("€1,234.50", formatAmount(1234.5, "EUR", 12))
        // The currency code is accepted in lower case.
        assertEquals("$0.99", 0.99.formatAmount("usd", 12))
        assertEquals("¥1,200", Formatters.formatAmount(1200.0, "JPY"))
        // Longer than 12 characters: the decimals go.
        assertEquals("$1,234,568", formatAmount(1234567.891, "USD", 12))
        // An unknown code is written after the number instead of a symbol.
        assertEquals("1,234.50 ABC", formatAmount(1234.5, "ABC", 12))
        assertEquals("-", formatAmount(null, "EUR", 12))
    }

    @Test
    fun percentages() {
        assertEquals("12.5%", Formatters.formatPercent(0.125))
        assertEquals("250%", Formatters.formatPercent(2.5))
    }

    @Test
    fun dates() {
        assertEquals("Mar 5, 2024", formatDate("yyyy-MM-dd", FormatStyle.MEDIUM, "2024-03-05"))
        // Called with only style and date, a date-time string with an offset still gives the short
        // date.
        assertEquals("3/5/24", formatDate(style = FormatStyle.SHORT, date = "2024-03-05T10:00:00+00:00"))
        // 23:30 UTC is already the next day in Paris.
        assertEquals("Mar 6, 2024", Formatters.formatDateTime("yyyy-MM-dd'T'HH:mm:ssXXX", FormatStyle.MEDIUM, "2024-03-05T23:30:00Z"))
        // Null gives an empty string, and text that does not parse comes back unchanged.
        assertEquals("", formatDate("yyyy-MM-dd", FormatStyle.MEDIUM, null))
        assertEquals("soon", formatDate("yyyy-MM-dd", FormatStyle.MEDIUM, "soon"))
    }
}
