// Stand-in for the identity-verification SDK's result and state types that the app's handlers read (served only from
// its vendor's repository): SDK states, completion results, errors and the init config.
package com.ixrevan.sns.core.data.model

sealed class SNSSDKState {
    object Ready : SNSSDKState()
    class Failed(val message: String? = null) : SNSSDKState()
    object Initial : SNSSDKState()
    object Incomplete : SNSSDKState()
    object Pending : SNSSDKState()
    object FinallyRejected : SNSSDKState()
    object TemporarilyDeclined : SNSSDKState()
    object Approved : SNSSDKState()
    class ActionCompleted(val actionId: String = "", val type: String = "") : SNSSDKState()
}

sealed class SNSCompletionResult {
    object SuccessTermination : SNSCompletionResult()
    class AbnormalTermination(val exception: Exception? = null) : SNSCompletionResult()
}

sealed class SNSException(message: String?) : Exception(message) {
    class Api(val description: String?) : SNSException(description)
    class Network(cause: Throwable? = null) : SNSException(cause?.message)
    class Unknown(cause: Throwable? = null) : SNSException(cause?.message)
}

/** Values the SDK pre-fills; the app passes the user's e-mail. */
class SNSInitConfig(val email: String? = null, val phone: String? = null)
