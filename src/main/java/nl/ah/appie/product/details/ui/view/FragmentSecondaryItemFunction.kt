@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl
import productdetails.presentation.DetailsPresenter
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData

/**
 * Sends a clicked expandable item to onItemClicked, with the DetailsPresenter as the bound
 * receiver.
 */
class FragmentSecondaryItemFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<ExpandableViewData, Unit> {

    /**
     * The item arrives already typed, so only the receiver is cast; a receiver that is not a
     * DetailsPresenter throws ClassCastException.
     */
    override fun invoke(p1: ExpandableViewData) {
        val item = p1
        (receiver as DetailsPresenter).onItemClicked(item)
        return Unit
    }
}
