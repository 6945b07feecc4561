/*
 * Turns a bound presenter reference into a click callback that passes the clicked expandable view
 * data straight to onExpandableClicked.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package nl.ah.appie.product.details.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl
import productdetails.presentation.DetailsPresenter
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData

/**
 * FunctionReferenceImpl receives flags last, not second, and a receiver that is not a
 * DetailsPresenter makes every invoke fail with ClassCastException.
 */
class DetailsEventForwarderC(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<ExpandableViewData, Unit> {
    override fun invoke(p0: ExpandableViewData) { (receiver as DetailsPresenter).onExpandableClicked(p0) }
}
