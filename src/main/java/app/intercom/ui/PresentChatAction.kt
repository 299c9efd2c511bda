package app.intercom.ui

import io.intercom.android.sdk.Intercom

/**
 * Opens the Intercom chat interface directly.
 */
internal object PresentChatAction : () -> Unit {
    /**
     * Runs as a click handler with no arguments and opens the messenger.
     */
    override fun invoke() {
        Intercom.client().present()
    }
}
