/*
 * Configures a navigation deep link so VIEW intents on the Apple callback URL match, with the
 * credential query value bound to the token argument.
 */
package app.launchers

import android.content.Intent
import androidx.navigation.NavDeepLinkDslBuilder
import kotlin.jvm.functions.Function1

object AppleOAuthConfig : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "https://oauth.service.example/callback/apple?credential={token}"
        builder.action = Intent.ACTION_VIEW
    }
}
