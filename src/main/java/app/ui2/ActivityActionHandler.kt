/*
 * Acts as a callback on a ResultState. It launches the activity's reviewManager flow only when the
 * result code is 2 and the result returns an action for the default code.
 */
package app.ui2

import appupdate.ResultState
import appupdate.getDefaultCode
import com.meltenor.meltenor.activity.MainActivity

internal class ActivityActionHandler(private val activity: MainActivity) : (ResultState) -> Unit {
    override fun invoke(result: ResultState) {
        val shouldReview = result.code == 2
        val hasAction = result.action(getDefaultCode(this.activity.reviewManagerSource).action()) != null

        // The default code's action is looked up again here and passed along with the activity's
        // result launcher.
        if (shouldReview && hasAction) {
            val action = getDefaultCode(this.activity.reviewManagerSource).action()
            this.activity.reviewManager.launch(result, this.activity.activityResultLauncher, action)
        }
    }
}
