package app.errors

/** The entry named key, or fallback for a key no entry has (names match exactly), read through res. */
internal inline fun <reified E : Enum<E>> resIdOf(key: String?, fallback: E, res: (E) -> Int): Int =
    res(enumValues<E>().firstOrNull { it.name == key } ?: fallback)
