package app.utils

/** Cleans typed bank codes before they are checked or sent. */
object Sanitizer {
    /** Drops every whitespace character: "12 34 56" gives "123456". */
    fun sanitize(value: String): String = value.filterNot { it.isWhitespace() }
}
