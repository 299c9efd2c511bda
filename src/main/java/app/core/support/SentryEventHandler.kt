/*
 * Holds an event object whose only state is its kind number, plus static string and reference
 * helpers. Both secondary constructors ignore their arguments and fix the kind, to 5 or 4. The
 * listener callback, exception callback and scope hook do no work of their own beyond handing a
 * configurator back to the target.
 */
package app.core.support

import analytics.AnalyticsListener
import callbacks.ExceptionListener

import io.sentry.G0_2
import io.sentry.J_2

import kotlin.jvm.internal.F_2
import kotlin.jvm.internal.p_2

import listeners.ListenerSet

import monitoring.ScopeConfigurator

import org.bouncycastle.asn1.ASN1Sequence

import reflection.PropertyRef

internal class SentryEventHandler(
    val kind: Int,
) : ListenerSet.Event<AnalyticsListener>, ExceptionListener, G0_2 {

    /**
     * The event time and enabled flag are dropped; only the fixed kind 5 is kept.
     */
    constructor(eventTime: AnalyticsListener.EventTime, enabled: Boolean) : this(5)

    constructor(eventTime: AnalyticsListener.EventTime, enabled: Boolean, value: Int) : this(4)

    // No callback is forwarded to the listener for these event kinds
    override fun invoke(listener: AnalyticsListener) = Unit

    override fun b(target: J_2) {
        // A configurator wrapping the same target is passed back into that target's q call.
        target.q(ScopeConfigurator(target))
    }

    override fun onException(e: Exception) {}

    companion object {
        @JvmStatic
        fun hangTypeName(type: Int): String = when (type) {
            1 -> "ANR"
            2 -> "App Hang"
            3 -> "Exception"
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun appendBoth(builder: StringBuilder, first: String, second: String): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun appendSize(sequence: ASN1Sequence, builder: StringBuilder): String {
            // Appends the element count as decimal digits, so a three-element sequence adds "3".
            builder.append(sequence.size())
            return builder.toString()
        }

        @JvmStatic
        fun createReference(owner: Class<*>, name: String, signature: String, flags: Int, factory: F_2): PropertyRef {
            // The owner, name, signature and flags are wrapped in a p_2 and passed to the
            // factory's e call, whose result is returned.
            return factory.e(p_2(owner, name, signature, flags))
        }
    }
}
