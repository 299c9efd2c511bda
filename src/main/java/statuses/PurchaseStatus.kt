package statuses

/** A purchase's status as the API sends it (Purchase.status). */
enum class PurchaseStatus(val value: String) {
    New("new"),
    ReadyForAnalysis("ready_for_analysis"),
    Processing("processing"),
    Completed("completed"),
    Error("error");

    companion object {
        val byValue: Map<String, PurchaseStatus> = entries.associateBy { it.value }
    }
}
