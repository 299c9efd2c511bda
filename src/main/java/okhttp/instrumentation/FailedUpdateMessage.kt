/*
 * Supplies, on demand, a fixed message reporting a failed update of an intercepted OkHttp request.
 */
package okhttp.instrumentation

object FailedUpdateMessage : Function0<Any> {
    override fun invoke(): Any = "Failed to update intercepted OkHttp request"
}
