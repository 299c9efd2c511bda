/*
 * One class serves two kinds of builder: mode 0 configures a deep link for the email callback URL,
 * binding its code and email query values to arguments, and any other mode sets an argument to
 * boolean.
 */
package app.launchers

import android.content.Intent
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

class EmailOAuthConfig(private val mode: Int) :
    Function1<Any, Unit> {
    /**
     * The parameter is Any, so the caller must pass the builder that matches the mode; a mismatch
     * throws ClassCastException at the cast.
     */
    override fun invoke(builder: Any) {
        when (mode) {
            0 -> {
                val deepLink = builder as NavDeepLinkDslBuilder
                deepLink.uriPattern = "https://oauth.service.example/email?code={code}&email={email}"
                deepLink.action = Intent.ACTION_VIEW
            }
            else -> {
                val argument = builder as NavArgumentBuilder
                argument.type = NavType.BoolType
            }
        }
    }
    /**
     * ENABLED gives the deep-link setup and DISABLED the boolean argument setup.
     */
    companion object {
        val ENABLED = EmailOAuthConfig(0)
        val DISABLED = EmailOAuthConfig(1)
    }
}
