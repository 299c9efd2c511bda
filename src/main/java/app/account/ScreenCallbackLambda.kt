/*
 * Zero-argument callbacks picked by caseId. Several clear a view model's errors, and others build
 * a string, a Tracker or a flag from target. Any unknown id calls target as a function and returns
 * true.
 */
package app.account

import android.net.Uri
import androidx.navigation.NavDeepLink
import app.descriptors.Tracker
import app.names.LabeledText
import app.profile.ProfileViewModel
import app.selection.Toggle
import app.sources.Source
import app.trips.coroutines.TripViewModel
import app.trips.coroutines.TripsViewModel
import java.io.File
import java.util.Arrays
import java.util.Locale

class ScreenCallbackLambda(private val caseId: Int, private val target: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {val pVM = target as ProfileViewModel
        pVM.clearErrors()
    return kotlin.Unit
            }
            // Formats in Locale.US with the file's path as the only argument.
            1 -> return String.format(
                /* locale = */ Locale.US,
                /* format = */ "Unable to move files; source directory does not exist: %s",
                /* ...args = */ *Arrays.copyOf(arrayOf<Any?>((target as File).path), 1),
            )
            2 -> {  val mTask = target as LabeledText
        // Prefixes the label unless it is blank or already in the text: label "Dr" with text "Lee"
        // gives "Dr Lee", while text "Dr Lee" stays as is.
        return if (mTask.label().isNotBlank() && !mTask.text.contains(mTask.label())) {
        "${mTask.label()} ${mTask.text}"
        } else {
        mTask.text }
            }
            3 -> {val tVM = target as TripViewModel
        tVM.clearErrors()
        return kotlin.Unit
            }
            4 -> return Tracker(target as Source)
            5 -> {val tVM = target as TripsViewModel
        tVM.clearErrors()
        return kotlin.Unit
            }
            // True only when the deep link's URI pattern has a query part; a null pattern gives
            // false.
            6 -> return (target as NavDeepLink).uriPattern?.let { urlString ->
        val uri = Uri.parse(urlString)
        uri.query != null
        } ?: false
            7 -> {
    val mS = target as Toggle
        mS.onToggle(!mS.enabled)
    return kotlin.Unit
            }
            else -> {
        (target as Function0<*>)()
        return true
            }
        }
    }
}
