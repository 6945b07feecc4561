package nl.ah.appie.product.details.ui.view

import Vh.q_2
import productdetails.presentation.DetailsPresenter
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData

class FragmentSecondaryItemFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : q_2(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Same handler as the primary item function; the presenter does not tell the sources
        // apart.
        val item = p1 as ExpandableViewData
        (b as DetailsPresenter).onItemClicked(item)
        return Unit
    }
}
