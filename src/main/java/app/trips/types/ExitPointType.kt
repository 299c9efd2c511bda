package app.trips.types

/** An exit point's type as the exit-points endpoint names it ("type", and a trip's exit_point_other_type). */
enum class ExitPointType(val value: String) {
    EXIT_POINT_TYPE_AIRPORT("airport"),
    EXIT_POINT_TYPE_PORT_OF_ENTRY("port_of_entry"),
    EXIT_POINT_TYPE_STATION("station"),
    EXIT_POINT_TYPE_BUS("bus"),
    EXIT_POINT_TYPE_OTHER("other");

    companion object {
        fun fromValue(value: String?) = entries.find { it.value == value } ?: EXIT_POINT_TYPE_OTHER
    }
}
