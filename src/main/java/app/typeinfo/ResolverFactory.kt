/*
 * Creates a declaration from a type substitutor.
 */
package app.typeinfo

import types.TypeSubstitutor

interface ResolverFactory<T : Declaration> {
    fun create(resolver: TypeSubstitutor): T
}
