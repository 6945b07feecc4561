/*
 * When invoked, sets the receiving fragment's quantity to one and then, if the fragment is still
 * attached to an activity, finishes that activity with RESULT_OK.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl
import android.app.Activity

class FragmentCloseFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        // The receiver must be a ProductDetailFragment; anything else throws ClassCastException
        // before any quantity change.
        val fragment = receiver as ProductDetailFragment
        fragment.updateQuantity(1)
        val activity: Activity? = fragment.activity
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
        return Unit
    }
}
