/*
 * Passes a scroll state, converted from any Number to Int, to onScrollStateChanged on the
 * receiving fragment's presenter.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl

class FragmentScrollFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val state = (p1 as Number).toInt()
        // A receiver that is not a ProductDetailFragment throws ClassCastException here.
        val fragment = receiver as ProductDetailFragment
        fragment.presenter.onScrollStateChanged(state)
        return Unit
    }
}
