package productdetails.presentation

import app.fir.viewdata.FirExpandableViewData as ExpandableViewData

/**
 * The view-based product detail's presenter as its click forwarders call it (nl.ah.*.product.details.ui.view):
 * an expandable row's title toggles it, an item is clicked, a link is opened.
 */
interface DetailsPresenter {
    val actions: Actions

    fun onExpandableClicked(item: ExpandableViewData)

    fun onItemClicked(item: ExpandableViewData)

    interface Actions {
        fun openUrl(url: String)
    }
}
