// Stand-in for the identity-verification SDK's entry point (com.sumsub.sns.core.SNSMobileSDK, served only from its vendor's
// repository): the builder the app configures and the SDK it launches. Launching records the SDK in [SNSMobileSDK.launched]
// and reports Ready; the app's handlers are kept so a caller can play the SDK's later callbacks.
package com.ixrevan.sns.core

import android.app.Activity
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.theme.SNSTheme
import java.util.Locale

object SNSMobileSDK {

    /** The SDK launched last, or null. */
    @Volatile
    var launched: SDK? = null

    class SDK internal constructor(
        val activity: Activity,
        val accessToken: String,
        val tokenExpirationHandler: TokenExpirationHandler?,
        val locale: Locale?,
        val conf: SNSInitConfig?,
        val theme: SNSTheme?,
        val errorHandler: ((SNSException) -> Unit)?,
        val stateHandler: ((SNSSDKState, SNSSDKState) -> Unit)?,
        val completionHandler: ((SNSCompletionResult, SNSSDKState) -> Unit)?,
    ) {
        fun launch() {
            launched = this
            stateHandler?.invoke(SNSSDKState.Ready, SNSSDKState.Initial)
        }
    }

    class Builder(private val activity: Activity) {
        private var accessToken: String? = null
        private var tokenExpirationHandler: TokenExpirationHandler? = null
        private var locale: Locale? = null
        private var conf: SNSInitConfig? = null
        private var theme: SNSTheme? = null
        private var errorHandler: ((SNSException) -> Unit)? = null
        private var stateHandler: ((SNSSDKState, SNSSDKState) -> Unit)? = null
        private var completionHandler: ((SNSCompletionResult, SNSSDKState) -> Unit)? = null

        fun withAccessToken(accessToken: String, onTokenExpiration: TokenExpirationHandler) = apply {
            this.accessToken = accessToken
            tokenExpirationHandler = onTokenExpiration
        }

        fun withLocale(locale: Locale) = apply { this.locale = locale }

        fun withConf(conf: SNSInitConfig) = apply { this.conf = conf }

        /** A style resource; the stand-in draws nothing, so it is not kept. */
        fun withTheme(themeResId: Int) = this

        fun withTheme(theme: SNSTheme) = apply { this.theme = theme }

        fun withHandlers(
            onError: ((SNSException) -> Unit)? = null,
            onStateChanged: ((SNSSDKState, SNSSDKState) -> Unit)? = null,
            onCompleted: ((SNSCompletionResult, SNSSDKState) -> Unit)? = null,
        ) = apply {
            errorHandler = onError
            stateHandler = onStateChanged
            completionHandler = onCompleted
        }

        fun build(): SDK = SDK(
            activity, checkNotNull(accessToken) { "access token is required" }, tokenExpirationHandler, locale, conf, theme,
            errorHandler, stateHandler, completionHandler,
        )
    }
}
