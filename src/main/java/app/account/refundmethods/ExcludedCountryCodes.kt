/*
 * Supplier, reused through one shared instance, that allocates and returns a new array of nine
 * two-letter codes on every call.
 */
package app.account.refundmethods

class ExcludedCountryCodes : () -> Array<String> {
    companion object {
        val instance = ExcludedCountryCodes()
    }

    /**
     * Array of country/region codes.
     */
    override fun invoke(): Array<String> {
        return arrayOf("GB", "QA", "TR", "XI", "XU", "GE", "JE", "ME", "XK")
    }
}
