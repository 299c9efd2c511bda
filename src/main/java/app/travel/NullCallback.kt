/*
 * Callback that takes a photo Uri, ignores it and returns null.
 */
package app.travel

import android.net.Uri

class NullCallback : (Uri) -> Any? {
    override fun invoke(photo: Uri): Any? {
        return null
    }

}
