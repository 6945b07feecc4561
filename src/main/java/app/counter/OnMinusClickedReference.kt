package app.counter

import kotlin.jvm.internal.FunctionReferenceImpl
/** Bound reference to [StampBookletsViewModel.onMinusClicked]. */
class OnMinusClickedReference(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(
    arity,
    flags,
    owner,
    receiver,
    name,
    signature
), () -> Unit {
    /**
     * Casts the bound receiver, so it must be a StampBookletsViewModel.
     */
    override fun invoke() {
        (b as StampBookletsViewModel).onMinusClicked()
    }
}
