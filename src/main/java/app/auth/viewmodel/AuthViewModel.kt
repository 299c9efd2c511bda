package app.auth.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera2.parseErrorContent
import com.meltenor.meltenor.network.models.auth.SendEmailRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.logError
import net.quameren.NetworkModule

class AuthViewModel : ViewModel() {

    /**
     * Starts at 0, so the first send is never throttled.
     */
    val lastSendTime = mutableLongStateOf(0L)
    private val sentEmail = mutableStateOf("")

    val emailFlow = MutableStateFlow("")
    /**
     * Same MutableStateFlow instance as emailFlow, not a read-only view.
     */
    val email = emailFlow

    val verifyingFlow = MutableStateFlow(false)
    val verifying = verifyingFlow

    private val errorMessage = mutableStateOf<String?>(null)       // hata yoksa null oluyor
    val responseCode = mutableIntStateOf(-999)    // buda daima bir değer tutuyor, kod yoksa -999

    val loadingFlow = MutableStateFlow(false)
    val emailVerifiedState = mutableStateOf(false)
    val googleSignedIn = mutableStateOf(false)
    val appleSignedIn = mutableStateOf(false)

    private val resending = MutableStateFlow(false)
    val isResending: StateFlow<Boolean> = resending
    private val codeFlow = MutableStateFlow("")
    /** The code typed on the one-time password screen, digits only. */
    val code: StateFlow<String> = codeFlow
    private val codeInvalid = MutableStateFlow(false)
    /** True after the typed code was refused, until it is edited. */
    val isCodeInvalid: StateFlow<Boolean> = codeInvalid

    fun clearState() {
        setErrorMessage(null)
        setResponseCode(-999)
    }

    fun setResponseCode(it: Int) {
        responseCode.intValue = it
    }

    fun setErrorMessage(code: String?) {
        errorMessage.value = code
    }

    fun getErrorMessage(): String? {
        return errorMessage.value
    }

    fun dismiss() = clearState()

    /**
     * The code screen's send on entry: it goes out only when the screen was not opened with a code
     * (the e-mail link), since a new code would replace the one being verified.
     */
    fun sendVerificationEmail(sessionToken: String, emailLink: String, email: String) {
        if (emailLink.isEmpty()) sendVerificationEmail(email, sessionToken)
    }

    /** The help dialog's resend: empties the typed code; a resend inside the 15 s throttle does nothing. */
    fun resendVerificationEmail(email: String, sessionToken: String) {
        val job = sendVerificationEmail(email, sessionToken) ?: return
        resending.value = true
        codeFlow.value = ""
        codeInvalid.value = false
        job.invokeOnCompletion { resending.value = false }
    }

    /** Takes the digits typed so far; a full code is verified at once. */
    fun onCodeChanged(value: String, email: String, sessionToken: String, showCodeError: MutableState<Boolean>) {
        codeFlow.value = value.filter { it.isDigit() }.take(CODE_LENGTH)
        codeInvalid.value = false
        showCodeError.value = false
        if (codeFlow.value.length == CODE_LENGTH) verifyEmailLink(codeFlow.value, email, sessionToken)
    }

    /** Trades a mailed code (typed, or from the e-mail link) for tokens; a refused code marks the code invalid. */
    fun verifyEmailLink(code: String, email: String, sessionToken: String) {
        viewModelScope.launch {
            verifyOtpCode(this@AuthViewModel, code, email, sessionToken)
            codeInvalid.value = verifyingFlow.value
        }
    }

    fun sendVerificationEmail(email: String, sessionToken: String): Job? {
        val timeOut = 15_000L
        val currentTime = System.currentTimeMillis()

        // Drops a repeat to the same address within 15 s. If a send went out at 0 ms, the same
        // email at 10_000 ms is skipped, while at 15_000 ms or to another address it goes out.
        if (currentTime - lastSendTime.longValue < timeOut && sentEmail.value == email) {
            return null
        }

        return viewModelScope.launch {
            loadingFlow.emit(true)
            try {
                val request = SendEmailRequest(
                    email = email
                )

                val response =
                    NetworkModule.accountsService.sendEmail(sessionToken, request)
                loadingFlow.emit(false)

                val code = response.code()

                if (response.isSuccessful) {
                    Log.d("Email Sent Success", "Send Email succeeded!")
                    // Uses the time captured before launch, and only on success, so a failed send
                    // does not start the 15 s wait.
                    lastSendTime.longValue = currentTime
                    clearState()
                } else {
                    Log.e(
                        "Send Email failed",
                        "Send Email failed with error code: $code"
                    )
                    val errorContent = response.errorBody()?.let { it.parseErrorContent() }
                    setErrorMessage(errorContent?.code)
                    setResponseCode(code)
                }
                // Recorded after success or HTTP failure, but not after an exception.
                sentEmail.value = email
            } catch (e: Exception) {
                loadingFlow.emit(false)

                val errorMessageString: String? = e.localizedMessage
                errorMessageString?.let { logError(Log.e("Sending email exception", it)) }

                // responseCode keeps its earlier value when the call throws.
                setErrorMessage(e.message)
            }
        }
    }

    companion object {
        /** Digits in a mailed sign-in code. */
        const val CODE_LENGTH = 6
    }
}
