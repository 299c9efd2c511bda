package core.functions

/**
 * An identity function that returns the input as output.
 *
 * This function is useful when you need a function that simply returns its input without any transformation.
 *
 * @param <T> the type of elements to be transformed
 */
class IdentityFunction<T> : Transform<T> {
    override fun transform(o: T): T {
        return o
    }

    /**
     * All instances are equal regardless of T, so a constant hash keeps the equals contract.
     */
    override fun equals(other: Any?): Boolean {
        return other is IdentityFunction<*>
    }

    override fun hashCode(): Int {
        return 0
    }
}
