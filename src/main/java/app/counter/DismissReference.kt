package app.counter

import Vh.q_2

/** Bound reference to [StampBookletsFragment.dismiss]. */
class DismissReference(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : q_2(
    arity,
    flags,
    owner,
    receiver,
    name,
    signature
), () -> Unit {
    /**
     * Casts the bound receiver, so it must be a StampBookletsFragment.
     */
    override fun invoke() {
        (b as StampBookletsFragment).dismiss()
    }
}
