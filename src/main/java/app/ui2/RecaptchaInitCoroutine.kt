/*
 * Creates the reCAPTCHA client for the activity's application. On success, it stores the client,
 * links the view model to mainActivity, and checks the stored access token's timing. If the token
 * expires within two days, it runs the refresh_token action through the activity. On failure, it
 * only logs the error.
 */
package app.ui2

import android.util.Log
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.meltenor.meltenor.activity.MainActivity
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import app.utils.PrefsHolder

internal suspend fun initializeRecaptchaClient(activity: MainActivity, mainActivity: MainActivity) {
    // getClient returns a Result, so a failure arrives as an exception value rather than being
    // thrown.
    val result = Recaptcha.getClient(activity.getApplication(), "YOUR_RECAPTCHA_SITE_KEY")
    val exception = result.exceptionOrNull()
    if (exception == null) {
        activity.recaptchaClient = result.getOrThrow()
        val userStateViewModel = activity.viewModel
        userStateViewModel.mainActivity = mainActivity

        // Refresh access token if expiring within 2 days
        val creationTime = PrefsHolder.prefs.getLong("AccessTokenCreationTime", -999L)
        val expiresIn = PrefsHolder.prefs.getInt("AccessTokenExpiresIn", -999)
        // -999 marks a missing preference. Both values must be stored before any refresh check
        // runs.
        if (creationTime != -999L && expiresIn != -999) {
            // The sum is divided into whole days of 86400000 ms, then 365 is added. For example,
            // 172800000 + 86400000 gives day 3, so the expiry is epoch day 368. Integer division
            // drops any partial day.
            val expiryDate = LocalDate.ofEpochDay(365L + (creationTime + expiresIn) / 86400000L)
            val today = LocalDate.now()
            // The result is negative once expiry has passed, so expired tokens also trigger the
            // refresh.
            val daysUntilExpiry = ChronoUnit.DAYS.between(today, expiryDate)
            if (daysUntilExpiry < 2L) {
                val emailActivity = userStateViewModel.mainActivity
                val action = RecaptchaAction.custom("refresh_token")
                (emailActivity as? MainActivity)?.executeAction(action)
            }
        }
    }
    // Runs only when client creation failed. The success branch above is skipped in that case.
    exception?.let {
        Log.e("reCAPTCHA client error", "reCAPTCHA client failed with error: ${it.localizedMessage}")
    }
}
