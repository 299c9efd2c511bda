/*
 * Says whether a field is free text or a dropdown over keyed options.
 */
package app.fieldmodel

internal sealed class FieldType {
    data object Text : FieldType() {
        override fun toString(): String = "TEXT"
    }

    data class Dropdown(val options: List<KeyedItem>) : FieldType() {
        override fun toString(): String = "DROPDOWN(options=$options)"
    }
}
