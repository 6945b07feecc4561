/*
 * Renders the product list from the fragment's view model state and turns the view model's one-off
 * screen events into navigation. View data is collected as Compose state, so each new value
 * recomposes ProductListScreen. The click and impression callbacks are view model method
 * references, remembered per view model instance. A single effect collects events and either
 * closes the screen or adds a campaign-overview or product-detail child fragment with its
 * arguments in a bundle.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import app.velsario.overview.VelsaRioCampaignOverviewFragment
import app.common.VelsaRioProductDetailsFragment
import app.helpers.dismissOrGoBack
import app.productui.ProductListScreen
import app.productui.ScreenEvent
import kotlinx.coroutines.flow.collectLatest
import app.windowsize.ScreenSize

@Composable
fun ProductOverviewContent(
  fragment: ComposeFragment,
  modifier: ScreenSize
) {
  val viewData by fragment.viewModel.viewData.collectAsState()
  val viewModel = fragment.viewModel
  ProductListScreen(
    screenSize = modifier,
    viewData = viewData,
    onProductClick = remember(viewModel) { viewModel::onProductClick },
    onBackButtonClick = remember(viewModel) { viewModel::onBackButtonClicked },
    onProductImpression = remember(viewModel) { viewModel::onProductShown },
    onProgressCardClick = remember(viewModel) { viewModel::onProgressCardClicked }
  )
  // A Unit key starts this effect once per entry into composition and cancels it when the
  // composable leaves, which also stops event collection.
  LaunchedEffect(Unit) {
    fragment.viewModel.events.collectLatest { screenEvent ->
      when (screenEvent) {
        ScreenEvent.Close -> fragment.dismissOrGoBack()
        is ScreenEvent.OpenCampaignOverview -> {
          val navigationController = fragment.navigationController
          val campaignOverview = VelsaRioCampaignOverviewFragment()
          // The campaign overview receives the event's model under a single string key.
          campaignOverview.arguments = bundleOf("digital_savings_loyalty_program_extra" to screenEvent.model)
          navigationController.onChildFragmentAdded(campaignOverview)
        }

        is ScreenEvent.OpenProductDetail -> {
          val navigationController = fragment.navigationController
          val productDetails = VelsaRioProductDetailsFragment()
          // The product detail receives the product and both stamp counts from the event, each
          // under its own string key.
          productDetails.arguments = bundleOf(
            "loyalty_program_product_key" to screenEvent.product,
            "stamps_count_key" to screenEvent.stampsCount,
            "stamps_per_booklet_count_key" to screenEvent.stampsPerBookletCount
          )
          navigationController.onChildFragmentAdded(productDetails)
        }
      }
    }
  }
}
