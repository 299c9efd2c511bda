package app.fieldmodel

import collections.ImmutableItems

/**
 * Sealed, so a when over field types covers only Text and Dropdown.
 */
internal sealed class FieldType {
    data object Text : FieldType() {
        override fun toString(): String = "TEXT"
    }

    data class Dropdown(val options: ImmutableItems<KeyedItem>) : FieldType() {
        override fun toString(): String = "DROPDOWN(options=$options)"
    }
}
