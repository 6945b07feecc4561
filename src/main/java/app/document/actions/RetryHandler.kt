@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.document.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import alvovan.AlvoVanViewModel

class RetryHandler(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    /**
     * Throws ClassCastException if the bound receiver is not a AlvoVanViewModel.
     */
    override fun invoke() {
        (receiver as AlvoVanViewModel).retry()
    }
}
