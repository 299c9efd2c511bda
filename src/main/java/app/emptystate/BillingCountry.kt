package app.emptystate

/**
 * The billing address cards of showAddress, in the order its branches expect: Belgium in Dutch,
 * France, Belgium in French, Spain.
 */
enum class BillingCountry {
    BELGIAN_DUTCH,
    FRENCH,
    BELGIAN_FRENCH,
    SPANISH,
}
