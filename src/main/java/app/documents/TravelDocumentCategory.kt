package app.documents

/**
 * The kinds of travel document a traveller uploads, by the type string the server uses.
 * ID cards, residence permits and ZEMIS permits need their number.
 */
enum class TravelDocumentCategory(val type: String) {
    OTHER("other"),
    PASSPORT("passport"),
    ID_CARD("id_card"),
    RESIDENCE_PERMIT("residence_permit"),
    CONSULAR_CARD("consular_card"),
    ZEMIS("zemis");

    companion object {
        val map: Map<String, TravelDocumentCategory> = entries.associateBy { it.type }
    }
}
