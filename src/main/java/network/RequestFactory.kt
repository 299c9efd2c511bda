package network

import context.ExecutionContext

interface RequestFactory {
    /**
     * Builds one Request from an already rewritten batch, whose elements may be null.
     */
    fun create(
        executionContext: ExecutionContext,
        batchRewritten: List<Any?>,
    ): Request
}
