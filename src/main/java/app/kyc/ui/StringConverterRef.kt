/*
 * Function reference that casts its receiver to ProfileErrorLookup and returns messageResIdOf for
 * the given code; a receiver of any other type throws ClassCastException.
 */
package app.kyc.ui

import app.errors.ProfileErrorCode
import kotlin.jvm.internal.FunctionReferenceImpl

class StringConverterRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
), Function1<String, Any?> {
    override fun invoke(code: String): Any? {
        return (receiver as ProfileErrorCode.ProfileErrorLookup).messageResIdOf(code)
    }
}
