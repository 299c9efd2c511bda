package metrics

class EntryValueComparator<T>: Comparator<T> {
    // Orders entries by their value, largest first
    override fun compare(o1: T?, o2: T?): Int {
        // Non-entry or non-Int values throw a ClassCastException; null values sort last.
        val value1 = (o1 as Map.Entry<*, *>).value as Int?
        val value2 = (o2 as Map.Entry<*, *>).value as Int?
        return compareValues(value2, value1)
    }
}
