/*
 * Maps a string key to an Int through TripErrorLookup's message lookup.
 */
package app.documents

import app.errors.TripErrorLookup

class StringKeyResolver : Function1<String, Int> {
    override fun invoke(key: String): Int {
        return TripErrorLookup.getMessageForKey(key)
    }
}
