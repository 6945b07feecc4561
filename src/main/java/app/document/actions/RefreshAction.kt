@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.document.actions

import alvovan.AlvoVanViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference bound to a AlvoVanViewModel.
 */
class RefreshAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    boundReceiver: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Unit> {
    /**
     * Delegates to startObserving on the bound view model each time it is invoked.
     */
    override fun invoke() {
        (receiver as AlvoVanViewModel).startObserving()
    }
}
