/*
 * Adapts one payload to three roles, chosen by which method is called. As a string it returns the
 * payload itself when kind is 0. As an event interceptor it records an error event. As a provider
 * it builds a tracking client. Each role casts the payload to the type it needs, so a payload of
 * the wrong type fails with ClassCastException.
 */
package app.typeinfo

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import cache.MemoryCache

import com.google.android.gms.internal.measurement.Y1_2

import inject.InstanceHolder
import inject.Provider

import measurement.EventInterceptor
import measurement.EventLogger
import measurement.MeasurementHost

import tracking.TrackingClient

class ClientCallbackWrapper(private val payload: Any, private val kind: Int) : EventInterceptor, Provider {
    /**
     * Kind 0 requires a String payload; any other kind uses the default object text.
     */
    override fun toString(): String = when (kind) {
        0 -> payload as String
        else -> super.toString()
    }

    /**
     * A non-empty name throws. A null or empty name logs "_err" with origin "auto" and the current
     * time. The javaClass reads only force the host cast, which throws if the host is not a
     * MeasurementHost.
     */
    override fun logEvent(name: String?, extra: String?, bundle: Bundle?) {
        val measurementManager = payload as EventLogger
        if (!TextUtils.isEmpty(name)) {
            (measurementManager.host as MeasurementHost).javaClass
            throw IllegalStateException("Unexpected call on client side")
        }
        (measurementManager.host as MeasurementHost).clock.javaClass
        measurementManager.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * Builds a new client on every call from the holder's Context, with a fresh cache.
     */
    override fun get(): Any {
        val options = payload as InstanceHolder
        return TrackingClient(
            options.instance as Context,
            Y1_2(),
            MemoryCache(),
        )
    }
}
