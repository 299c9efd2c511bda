/*
 * Declares a Long test whose default isVisible accepts every value.
 */
package app.ui

interface LongPredicate {
    fun isVisible(value: Long): Boolean = true
}
