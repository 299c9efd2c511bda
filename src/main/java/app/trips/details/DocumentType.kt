package app.trips.details

/** The document a purchase's required action asks for (ActionRequired.type). */
enum class DocumentType(val key: String) {
    ADDITIONAL_TRANSACTION_DOCUMENT("additional_transaction_document"),
    RECEIPT("receipt"),
    CAR_PARTS("car_parts"),
    FLIGHT_TICKET("flight_ticket"),
    CRUISE_TICKET("cruise_ticket"),
    TRAIN_TICKET("train_ticket"),
    BUS_TICKET("bus_ticket"),
    FERRY_TICKET("ferry_ticket"),
    TAXI_TICKET("taxi_ticket"),
    PHARMACY("pharmacy"),
    CAR_REGISTRATION_DOCUMENT("products_description"),
    PROFESSIONAL_CAR_GUARANTEE("professional_use"),
    CAR_NUMBERS("serial_number"),
    TFF_IN_STORE("tff_in_store"),
    UNKNOWN("");

    companion object {
        /** Null for no type; a type this app doesn't know is UNKNOWN. */
        fun byKey(key: String?): DocumentType? = key?.let { k -> entries.firstOrNull { it.key == k } ?: UNKNOWN }
    }
}

/** How an action's annotation file is opened. */
enum class DocumentKind { PDF, IMAGE }

/** Which documents the pending/refused screen lists (the launchers call it TripStatus). */
enum class TripDocumentType { PENDING, REFUSED }
