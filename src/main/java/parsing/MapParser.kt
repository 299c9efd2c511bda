package parsing

/**
 * Reads the grouped lists kept in string resources, written as `KEY:a,b;KEY2:c`: entries split on
 * ';', a key and its values on the first ':', values on ','. Blanks around parts are dropped, and an
 * empty entry (a trailing ';') is skipped.
 */
object MapParser {

    /**
     * Returns the groups in their written order, or null when an entry has no ':', a blank key, or
     * a key given twice.
     */
    fun parse(text: String): Map<String, List<String>>? {
        val result = LinkedHashMap<String, List<String>>()
        for (entry in text.split(';')) {
            if (entry.isBlank()) continue
            val colon = entry.indexOf(':')
            if (colon < 0) return null
            val key = entry.substring(0, colon).trim()
            if (key.isEmpty() || result.containsKey(key)) return null
            result[key] = entry.substring(colon + 1).split(',').map { it.trim() }.filter { it.isNotEmpty() }
        }
        return result
    }
}
