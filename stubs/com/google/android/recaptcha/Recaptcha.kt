// Stands in for the reCAPTCHA Enterprise client (com.google.android.recaptcha), which is not served
// here and whose service can't be reached: the members the app calls (Recaptcha.getClient,
// RecaptchaClient.execute, RecaptchaAction). A token names its site key and action; the backend
// stand-in takes any X-Recaptcha-Token.
package com.google.android.recaptcha

import android.app.Application
import java.util.UUID

class RecaptchaAction private constructor(val action: String) {
    companion object {
        val LOGIN = RecaptchaAction("login")
        val SIGNUP = RecaptchaAction("signup")
        fun custom(customAction: String) = RecaptchaAction(customAction)
    }
}

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): Result<String>
}

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String, timeout: Long = 10_000L): Result<RecaptchaClient> =
        Result.success(object : RecaptchaClient {
            override suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String> =
                Result.success("recaptcha.$siteKey.${action.action}.${UUID.randomUUID()}")
        })
}
