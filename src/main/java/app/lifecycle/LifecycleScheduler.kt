/*
 * Reacts to foreground notices from ActivityTracker through a weakly held context, so nothing runs
 * once that context has been collected. Start and stop work each proceeds only when N_2.k or
 * N_2.l, read under a lock on N_2.m, is non-null.
 */
package app.lifecycle

import M4.N_2

import V4.c_2

import X5.m_2
import X5.n_2

import Xc.p_2

import android.content.Context

import java.lang.ref.WeakReference

import session.a_2

class LifecycleScheduler(
    context: Context, val callback: a_2
) : ActivityTracker.ForegroundCallbacks {
    val contextRef = WeakReference(context)

    override fun onStarted() {
        contextRef.get()?.let { context ->
            synchronized(N_2.m) { N_2.k ?: N_2.l }?.let {
                try {
                    val manager = N_2.c(context)
                    c_2(manager).also { manager.d.d(it) }
                } catch (e: IllegalStateException) {
                    // An IllegalStateException from N_2.c or the registration is handed to
                    // a_2.b_2.a with callback and ERROR instead of escaping the start notice.
                    a_2.b_2.a(callback, a_2.c_2.ERROR, p_2.C(arrayOf(a_2.d_2.MAINTAINER, a_2.d_2.TELEMETRY)), m_2.l, e, 48)
                }
            }
        }
    }
    override fun onResumed() {}
    override fun onStopped() {
        contextRef.get()?.let { context ->
            synchronized(N_2.m) { N_2.k ?: N_2.l }?.let { n_2.a(context, callback) }
        }
    }
    override fun onPaused() {}
}
