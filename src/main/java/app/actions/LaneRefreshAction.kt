/*
 * Restarts the list's loading by passing the view model to
 * BaseProductFilterViewModel.reloadFromStart.
 */
package app.actions

import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.filterable.BaseProductFilterViewModel

class LaneRefreshAction(private val receiver: TaxonomyProductListViewModel) : Function0<Unit> {
    override fun invoke() {
        BaseProductFilterViewModel.reloadFromStart(receiver)
    }
}
