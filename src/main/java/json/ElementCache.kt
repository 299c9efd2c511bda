/*
 * Holds an insertion-ordered map whose keys and values may be of any type.
 */
package json

public class ElementCache {
    public val entries: MutableMap<Any?, Any?> = LinkedHashMap()
}
