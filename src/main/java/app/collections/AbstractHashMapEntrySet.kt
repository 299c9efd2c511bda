/*
 * Matches and removes hash map entries by looking up the entry's key in the entry set's storage
 * and comparing the value stored there. An entry counts as present only when both its key and its
 * value agree.
 */
package app.collections

import app.collections.base.AbstractSetBase

internal abstract class AbstractHashMapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractSetBase<E>() {
    final override fun contains(element: E): Boolean {
        if (element !is Map.Entry<*, *>) return false
        // Entries are backed by the storage of the concrete entry set.
        val storage = (this as HashMapEntries<K, V>).storage
        val key = element.key
        val index = storage.indexOf(key)
        if (index < 0) return false
        val value = storage.values[index]
        return value == element.value
    }

    final override fun remove(element: E): Boolean {
        if (element !is Map.Entry<*, *>) return false
        val storage = (this as HashMapEntries<K, V>).storage
        val key = element.key
        storage.ensureMutable()
        val index = storage.indexOf(key)
        // A key that is present but holds a different value counts as absent, so nothing is
        // removed and false is returned.
        if (index < 0 || storage.values[index] != element.value) return false
        storage.removeAt(index)
        return true
    }
}
