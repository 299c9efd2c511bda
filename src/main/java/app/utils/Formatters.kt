package app.utils

import java.text.NumberFormat
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Currency
import java.util.Locale

/** Amounts, percentages and dates as the screens show them, in the device's locale. */
object Formatters {
    /**
     * The amount in the currency's own format ("€1,234.50" in English). Where that is longer than maxLength
     * characters the decimals go. An unknown currency code is written after the number; null amounts give "-".
     */
    fun formatAmount(amount: Double?, currency: String?, maxLength: Int = 12): String {
        if (amount == null) return "-"
        val code = currency?.let { runCatching { Currency.getInstance(it.uppercase(Locale.ROOT)) }.getOrNull() }
        val digits = code?.defaultFractionDigits?.coerceAtLeast(0) ?: 2
        val format = (if (code != null) NumberFormat.getCurrencyInstance().apply { this.currency = code }
        else NumberFormat.getNumberInstance()).apply { minimumFractionDigits = digits; maximumFractionDigits = digits }
        var text = format.format(amount)
        if (text.length > maxLength) {
            format.minimumFractionDigits = 0
            format.maximumFractionDigits = 0
            text = format.format(amount)
        }
        return if (code == null && !currency.isNullOrEmpty()) "$text $currency" else text
    }

    /** A fraction as a percentage: 0.125 gives "12.5%". */
    fun formatPercent(value: Double): String =
        NumberFormat.getPercentInstance().apply { maximumFractionDigits = 2 }.format(value)

    /**
     * Reads value with pattern and writes its date in the locale's style. A value with a zone offset is first
     * moved into the device's zone. Null or empty gives ""; a value that doesn't match the pattern stays as it is.
     */
    fun formatDate(
        pattern: String = "yyyy-MM-dd'T'HH:mm:ssXXX",
        style: FormatStyle = FormatStyle.MEDIUM,
        date: String?
    ): String {
        if (date.isNullOrEmpty()) return ""
        val parser = DateTimeFormatter.ofPattern(pattern, Locale.ROOT)
        val day = runCatching { OffsetDateTime.parse(date, parser).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate() }
            .recoverCatching { LocalDate.parse(date, parser) }
            .getOrNull() ?: return date
        return day.format(DateTimeFormatter.ofLocalizedDate(style).withLocale(Locale.getDefault()))
    }

    fun formatDateTime(pattern: String, style: FormatStyle, value: String?): String = formatDate(pattern, style, value)
}

fun formatAmount(amount: Double?, currency: String?, maxLength: Int = 12): String =
    Formatters.formatAmount(amount, currency, maxLength)

fun Double.formatAmount(currency: String?, maxLength: Int = 12): String = Formatters.formatAmount(this, currency, maxLength)

fun formatDate(pattern: String = "yyyy-MM-dd'T'HH:mm:ssXXX", style: FormatStyle = FormatStyle.MEDIUM, date: String?): String =
    Formatters.formatDate(pattern, style, date)
