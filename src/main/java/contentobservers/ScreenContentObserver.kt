package contentobservers

import androidx.lifecycle.Observer
import content.ErrorContent
import evteTro.presenter.ProgressIndicatorState
import nl.ah.appie.feature.pdp.view.ProductDetailFragment

/**
 * Shows the rows of the product page's content in its list: nothing loaded is the empty state, a failed load (only
 * an error entry) the error state with its retry. [kind] is the decompiled merged observer's case: 3 is the product
 * page's.
 */
class ScreenContentObserver(private val fragment: ProductDetailFragment, val kind: Int) : Observer<List<Any>> {
    override fun onChanged(value: List<Any>) {
        val rows = value.filterNot { it is ErrorContent }
        val state = when {
            rows.isNotEmpty() -> ProgressIndicatorState.HIDDEN
            value.isNotEmpty() -> ProgressIndicatorState.ERROR
            else -> ProgressIndicatorState.EMPTY
        }
        fragment.screenContentAdapter.items = rows
        fragment.binding.productDetailProgress.updateViewState(state)
    }
}
