package app.utils

/** Names of utils.SecureStorage (the secure preferences) used by the sign-in and session code. */
typealias SessionPrefs = utils.SecureStorage
typealias PrefsStore = utils.SecureStorage
typealias PrefsHolder = utils.SecureStorage
