/*
 * Runs one of five deferred actions, chosen by the index fixed at construction, against a receiver
 * that is cast to match. Index 0 is the lazy scope computation used by LazyScopeHolder. Index 1
 * starts a mark-all-read job, 2 navigates back, and 3 clears a flag. Any other index reconciles
 * subcomposition state with the layout.
 */
package app.typeinfo

import androidx.lifecycle.viewModelScope

import collection.ItemVector

import coroutines.CoroutineBuildersKt

import layout.SubcomposeState

import navigation.NavController

import node.LayoutNode

import notifications.MarkAllAsReadJob
import notifications.NotificationsViewModel

import runtime.MutableState

class DeferredAction(private val receiver: Any, private val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val holder = receiver as LazyScopeHolder<*>
                // Runs the holder's compute function with its stored refiner; only this branch
                // returns a value.
                return holder.computeFunction.invoke(holder.storage)
            }
            1 -> {
                val vm = receiver as NotificationsViewModel
                // Starts the job in the view model's scope, so it is cancelled along with that
                // scope.
                CoroutineBuildersKt.launch(vm.viewModelScope, null, null, MarkAllAsReadJob(vm, null), 3)
            }
            2 -> (receiver as NavController).navigateBack()
            3 -> (receiver as MutableState<Boolean>).value = false
            else -> {
                val resolver = receiver as SubcomposeState
                val current = resolver.getState()
                // If the root's current child count differs from the recorded count, every node
                // state is flagged to recompose. For example, 4 children against a known 3 flags
                // all of them.
                val c = (current.root.getChildren() as ItemVector.ListView).vector.size
                if (current.knownChildCount != c) {
                    current.nodeStates.forEach { (_, descriptorForModule) ->
                        descriptorForModule.forceRecompose = true
                    }
                    val module = current.root
                    // A remeasure is requested only when none is already pending, so repeated
                    // calls do not queue duplicates.
                    if (!module.layoutDelegate.measurePending) {
                        LayoutNode.requestRemeasure(module, false, 7)
                    }
                }
            }
        }
        // Indexes 1 to 4 all return Unit.
        return Unit
    }
}
