/*
 * Hands a clicked View to the receiving fragment's trackAndScroll.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl
import android.view.View

class FragmentViewClickFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // The argument must be a non-null View and the receiver a ProductDetailFragment; otherwise
        // a cast throws before trackAndScroll runs.
        val view = p1 as View
        val fragment = receiver as ProductDetailFragment
        fragment.trackAndScroll(view)
        return Unit
    }
}
