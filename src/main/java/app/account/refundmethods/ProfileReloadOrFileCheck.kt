/*
 * Zero-argument function object switched on kind. Kind 0 calls getProfileData on the
 * ProfileViewModel and returns Unit; any other kind calls the stored File producer and returns the
 * file only if its extension passes the check.
 */
package app.account.refundmethods

import app.profile.ProfileViewModel
import java.io.File

class ProfileReloadOrFileCheck(
    private val target: Any,
    private val kind: Int
) : kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as ProfileViewModel).getProfileData()
            Unit
        }
        else -> {
            // check throws IllegalStateException with this message otherwise:
            // "settings.preferences_pb" passes, while "settings.json" or a name without a dot,
            // which gives an empty extension, fails.
            val file = (target as () -> File).invoke()
            // Preferences files must carry the preferences_pb extension
            check(file.name.substringAfterLast('.', "") == "preferences_pb") {
                "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
            }
            file
        }
    }
}
