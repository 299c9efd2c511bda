/*
 * One-argument function that sets the b flag to true on the I_2 it receives.
 */
package app.annotation

import i4.I_2
import kotlin.jvm.internal.Lambda

class ClearStateLambda() : Lambda<Unit>(1), Function1<I_2, Unit> {
    override operator fun invoke(navGraphBuilder: I_2) {
        navGraphBuilder.b = true
    }
}
