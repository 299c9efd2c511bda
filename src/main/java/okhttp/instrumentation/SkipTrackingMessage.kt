/*
 * Builds, on each call, a message saying the given prefix was missing and naming the untracked
 * request's URL.
 */
package okhttp.instrumentation

import okhttp3.internal.http.RealInterceptorChain

class SkipTrackingMessage(val prefix: String, val chain: RealInterceptorChain) : Function0<Any> {
    override fun invoke(): Any = "$prefix for OkHttp instrumentation is not found, skipping tracking of request with url=${chain.request().url}"
}
