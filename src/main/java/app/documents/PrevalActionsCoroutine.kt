/*
 * Gives a fixed TopAppBarState to the handler once and finishes without suspending. create copies
 * the captured handler and state into a new instance bound to the continuation it is given. invoke
 * builds that instance and calls invokeSuspend on it directly with a success result. invokeSuspend
 * rethrows a failed incoming result before it reaches the handler.
 */
package app.documents

import app.navigation.TopAppBarStateHandler
import com.meltenor.meltenor.navigation.states.TopAppBarState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.meltenor.meltenor.screens.invoices.PrevalActionsScreenKt\$PrevalActionsScreen\$2\$1", f = "PrevalActionsScreen.kt", l = [], m = "invokeSuspend")
class PrevalActionsCoroutine(private val topAppBarHandler: TopAppBarStateHandler, private val topBarState: TopAppBarState, completion: Continuation<Unit>?) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PrevalActionsCoroutine(topAppBarHandler, topBarState, completion as Continuation<Unit>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // A new instance is made on every invoke, so each run has its own continuation while
        // sharing the same handler and state.
        return (create(scope, completion) as PrevalActionsCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in is thrown here, so the handler is called only after a successful
        // resume.
        result.getOrThrow()

        topAppBarHandler.invoke(topBarState)

        return Unit
    }
}
