/*
 * Lets a String comparator order values of any type T by casting each argument to String before
 * delegating.
 */
package app.trips.coroutines

import java.util.Comparator

class StringComparator<T>(private val delegate: java.util.Comparator<in String>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aStr = a as String
        val bStr = b as String
        return delegate.compare(aStr, bStr)
    }
}
