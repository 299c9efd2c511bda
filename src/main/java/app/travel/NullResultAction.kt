/*
 * Callback that takes a travel document, ignores it and always returns null.
 */
package app.travel

import com.meltenor.meltenor.network.models.me.TravelDocumentData

class NullResultAction : (TravelDocumentData) -> Any? {
    override fun invoke(document: TravelDocumentData): Any? {
        return null
    }

}
