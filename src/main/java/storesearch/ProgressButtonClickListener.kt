package storesearch

import nl.ah.appie.store.search.WalkingRouteSearchFragment
import nl.ah.appie.util.progressindicator.ProgressIndicatorView

/** The retry buttons of the store search's error and empty views run the search again. */
class ProgressButtonClickListener(private val fragment: WalkingRouteSearchFragment) :
    ProgressIndicatorView.OnActionButtonClickListener {

    override fun onEmptyButtonClicked() {
        fragment.viewModel.retry()
    }

    override fun onErrorButtonClicked() {
        fragment.viewModel.retry()
    }
}
