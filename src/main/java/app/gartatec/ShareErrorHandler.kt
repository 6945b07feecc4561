/*
 * Like ShareActionHandler, this packs two callbacks into one Function2 chosen by arity. Kind 0 is
 * the error retry: it tracks the button text and error message, switches the view state to loading
 * and reloads content. Any other kind increases a product's quantity on a taxonomy product list.
 */
package app.gartatec

import app.model.basket.ProductCardViewData
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.swipe.ItemRelativePosition
import campaign.state.ScreenState
import gartatec.GartaTecErrorRetryButtonClickEvent

internal class ShareErrorHandler(private val owner: Any, private val arity: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (arity) {
      0 -> {
        val buttonText = p1 as String
        val errorMessage = p2 as String
        val viewModel = (owner as StampsReceivingFragment).viewModel
        viewModel.analyticsManager.eventTracker.track(GartaTecErrorRetryButtonClickEvent(buttonText, errorMessage))
        // Loading is set before loadContent runs, so the error screen is replaced as soon as retry
        // is tapped.
        viewModel.mutableViewState.value = ScreenState.LoadingState
        viewModel.loadContent()
        Unit
      }
      else -> {
        val position = p1 as ItemRelativePosition
        val product = p2 as ProductCardViewData
        val productKey = product.productKey
        (owner as TaxonomyProductListViewModel).increaseQuantity(position, product, productKey)
        Unit
      }
    }
  }
}
