/*
 * Runs the reCAPTCHA LOGIN action through the hosting activity.
 */
package screens.landing

import android.app.Activity
import com.google.android.recaptcha.RecaptchaAction
import com.meltenor.meltenor.activity.MainActivity

/**
 * Because of as?, any activity other than MainActivity makes this a silent no-op.
 */
internal suspend fun RecaptchaLoginCoroutine(activity: Activity) {
    (activity as? MainActivity)?.executeAction(RecaptchaAction.LOGIN)
}
