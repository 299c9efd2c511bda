package app.trips.details

/**
 * Adds all given drafts to the destination list.
 */
suspend fun AddAllDraftsEffect(draftsList: MutableList<Any>, newItems: List<Any>) {
    // Appends at the end in order. Existing entries and duplicates are kept.
    draftsList.addAll(newItems)
}
