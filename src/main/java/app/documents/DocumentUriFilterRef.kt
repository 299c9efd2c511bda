/*
 * Passes a string key to TripErrorLookup.messageResIdOf and returns its result.
 */
package app.documents

import app.errors.TripErrorLookup

class DocumentUriFilterRef(private val p1: Any) : (String) -> Any {

    override fun invoke(p1: String): Any {
        return TripErrorLookup.messageResIdOf(p1)
    }
}
