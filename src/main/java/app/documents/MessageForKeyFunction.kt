/*
 * A function object that maps an error key to a message resource id through TripErrorLookup.
 */
package app.documents

import app.errors.TripErrorLookup

class MessageForKeyFunction : (String?) -> Int? {
    override fun invoke(key: String?): Int{
        return TripErrorLookup.getMessageForKey(key)
    }
}
