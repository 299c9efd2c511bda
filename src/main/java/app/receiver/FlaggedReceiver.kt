/*
 * Abstract BroadcastReceiver holding an atomic registered flag that starts false.
 */
package app.receiver

import android.content.BroadcastReceiver
import java.util.concurrent.atomic.AtomicBoolean

abstract class FlaggedReceiver : BroadcastReceiver() {
        public val registered: AtomicBoolean = AtomicBoolean(false)
}
