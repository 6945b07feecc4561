/*
 * Reports a page change to the presenter: the second argument, converted to Int, is the image
 * index passed to onImageChanged on the receiving fragment's presenter.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl

class FragmentPageChangeFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        (p1 as Number).toLong()
        val index = (p2 as Number).toInt()
        // Any receiver other than a ProductDetailFragment throws ClassCastException here.
        val fragment = receiver as ProductDetailFragment
        fragment.presenter.onImageChanged(index)
        return Unit
    }
}
