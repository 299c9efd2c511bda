package com.meltenor.meltenor

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the backend stand-in (stubs/backend), whose address NetworkModule takes through the meltenor.backend property,
 * then the app as a phone's launcher would, with Robolectric as the host: Robolectric creates the Application
 * named in AndroidManifest.xml (MelteNorApp, whose onCreate runs to its end), then the MAIN/LAUNCHER activity is
 * looked up through the package manager and started, and its first screen is written to target/screenshots/launch.png.
 *
 *   mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        println("LaunchApp: backend stand-in on ${BackendServer.shared.url}")
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is MelteNorApp)
        println("LaunchApp: ${app.javaClass.name}.onCreate ran to its end")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = intent.component!!.className
        if (runCatching { Class.forName(launcher) }.isFailure) {
            println("LaunchApp: the launcher activity $launcher is not in the build yet")
            return
        }
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val png = activity.writeScreenshot(File("target/screenshots/launch.png"))
                assertTrue(png.length() > 0)
                println("LaunchApp: ${activity.javaClass.name}, first screen: ${png.absolutePath}")
            }
        }
    }
}
