@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.document.actions

import alvovan.AlvoVanViewModel
import alvovan.Destination
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference bound to a AlvoVanViewModel.
 */
class ReloadAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    boundReceiver: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Unit> {
    /**
     * Emits the terms destination event; nothing is reloaded here despite the class name.
     */
    override fun invoke() {
        (receiver as AlvoVanViewModel).mutableEvents.post(Destination.AlvoVanTermsDestination)
    }
}
