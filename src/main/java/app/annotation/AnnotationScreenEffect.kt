/*
 * Suspending call that hands the stored TopAppBarState to setTopAppBarState's invoke, run from a
 * coroutine.
 */
package app.annotation

import V.n0_2
import com.meltenor.meltenor.navigation.states.TopAppBarState

class AnnotationScreenEffect(private val setTopAppBarState: n0_2, private val state: TopAppBarState
) {
            suspend operator fun invoke() {
               setTopAppBarState.invoke(state)
            }
}
