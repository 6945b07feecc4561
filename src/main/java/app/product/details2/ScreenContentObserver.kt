/*
 * Drives the product detail screen content from a resource holding a list of items. Loading leaves
 * the view as it is. Content either sets the progress indicator to empty or loading, or fills the
 * adapter and hides the indicator. An error clears the list and maps the error to an indicator
 * state. Equality follows the fragment's onScreenContentChanged reference.
 */
package app.product.details2

import androidx.lifecycle.Observer
import app.functions.FunctionDelegateAdapter
import app.helpers.smoothScrollToPosition
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import loading.LoadingItem
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.belbetor.checkout.toProgressIndicatorState
import evteTro.presenter.ProgressIndicatorState
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

class ScreenContentObserver(val fragment: ProductDetailFragment) : Observer<Any?>, FunctionDelegateAdapter {
    override fun functionDelegate(): Function<*> = fragment::onScreenContentChanged

    override fun onChanged(value: Any?) {
        when (val resource = value as Resource<List<Any>>) {
            is LoadingResource -> {
                // Do nothing
            }

            is ContentResource -> {
                val items = resource.content
                when {
                    items.isEmpty() -> {
                        fragment.binding.progressIndicator.setState(ProgressIndicatorState.EMPTY)
                    }

                    // When every item is a loading placeholder, for example three LoadingItems,
                    // the indicator shows loading and the adapter keeps its old items.
                    !items.any {
                        // Only loading placeholders so far
                        it !is LoadingItem
                    } -> {
                        fragment.binding.progressIndicator.setState(ProgressIndicatorState.LOADING)
                    }

                    else -> {
                        fragment.screenContentAdapter.setItems(items)

                        // Scrolls to position 0 only when hasLoaded is true, and this observer
                        // never changes that flag.
                        if (fragment.hasLoaded) {
                            fragment.binding.screenContentRecycler.apply { smoothScrollToPosition(0, false) }
                        }

                        fragment.binding.progressIndicator.setState(ProgressIndicatorState.HIDDEN)
                    }
                }
            }

            is ErrorResource -> {
                // The old items are removed before the indicator switches to the error state.
                fragment.screenContentAdapter.setItems(emptyList())

                fragment.binding.progressIndicator.setState(resource.error.toProgressIndicatorState())
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionDelegateAdapter) functionDelegate() == other.functionDelegate() else false

    override fun hashCode(): Int = functionDelegate().hashCode()
}
