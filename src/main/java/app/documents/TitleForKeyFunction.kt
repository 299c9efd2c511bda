/*
 * A function object that maps an error key to a title resource id through TripErrorLookup.
 */
package app.documents

import app.errors.TripErrorLookup

class TitleForKeyFunction : (String?) -> Int? {
    override fun invoke(key: String?): Int{
        return TripErrorLookup.getTitleForKey(key)
    }
}
