/*
 * Writes each reported use case into the shared state, which restarts the binding effect in
 * CameraCapture.
 */
package app.camera

import androidx.camera.core.UseCase
import androidx.compose.runtime.MutableState

internal class UseCaseSetter(
    private val useCaseState: MutableState<UseCase>
) : Function1<UseCase, Unit> {
    override fun invoke(useCase: UseCase) {
        useCaseState.value = useCase
    }
}
