package com.meltenor.meltenor

import keystore.AndroidKeyStoreStandIn
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/** Installs the AndroidKeyStore stand-in before any test (and so before MelteNorApp) runs; surefire registers it. */
class AndroidKeyStoreListener : RunListener() {
    override fun testRunStarted(description: Description?) = AndroidKeyStoreStandIn.install()
}
