/*
 * A zero-argument function that does nothing and returns Unit.
 */
package app.camera

object PhotoPickerNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
