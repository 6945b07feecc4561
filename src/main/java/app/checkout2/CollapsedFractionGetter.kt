/*
 * A property reference whose get() returns a() on b cast to o6_2.
 */
package app.checkout2

import A0.o6_2

class CollapsedFractionGetter(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Vh.E_2(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (b as o6_2).a()
}
