/*
 * Runs one of four actions chosen by `kind`, casting `target` and `argument` to the types that
 * action expects, so each `kind` must be paired with matching objects or the cast throws. Kind 0
 * unregisters a trip-loading callback from the repository, and 1 forwards the accessed item to the
 * banner delegate's remove handler. Kind 2 opens the filter overview bottom sheet and clears
 * focus. Any other value adds every product line of an order to the cart after tracking the
 * action.
 */
package app.belbetor

import app.analytics.event.EcommerceItem
import app.checkout.CheckoutViewModel
import app.compose.recycler.ComposeItemAccess
import app.focus.FocusController
import app.order2.OrderModel
import app.report.model.AddProductsFromOrderDetailToCartEvent
import app.tracking.AddAllProductsClickEvent
import filter.BottomSheetState
import nl.ah.appie.mylist.mylistview.adapters.banners.BannerSectionAdapterDelegate
import orderdetail.OrderDetailViewModel

// Runs one of several actions, chosen by kind, on the captured target and argument.
internal class FunctionRefRecommendedPreferencesClicked(private val kind: Int, private val target: Any, private val argument: Any) : Function0<Unit> {
  override operator fun invoke() {
    when (kind) {
      0 -> (target as ObserveTripLoadingUseCase).tripRepository.removeObserver(argument as TripLoadingCallback)
      1 -> (target as BannerSectionAdapterDelegate).onRemoveBannerClick((argument as ComposeItemAccess<Any?>).item)
      2 -> {
        val checkoutViewModel = target as CheckoutViewModel
        checkoutViewModel.showBottomSheet(BottomSheetState.FilterOverViewBottomSheet)
        (argument as FocusController).clearFocus(false)
      }
      else -> {
        // When the order has no product lines (null), nothing is tracked and nothing is added.
        val productLines = (target as OrderModel).productLines
        if (productLines != null) {
          val events = argument as OrderDetailViewModel
          events.screenViewProvider.eventTracker.track(AddAllProductsClickEvent())
          // Builds one analytics item per line from its shoppable and quantity, leaving the other
          // fields empty or null.
          val ecommerceItems = productLines.map { line ->
            EcommerceItem(line.shoppable, line.quantity, "", null, null, null)
          }
          // The event carries the line count, so three lines give a count of 3 with three items.
          events.screenViewProvider.eventTracker.track(AddProductsFromOrderDetailToCartEvent(productLines.size, ecommerceItems))
          val linesEditorHolder = events.linesEditorHolder
          val iterator = productLines.iterator()
          while (iterator.hasNext()) {
            val line = iterator.next()
            // Each product is added with its own quantity and the same fixed source string.
            linesEditorHolder.linesEditor.addProduct(line.shoppable, "MHO", line.quantity)
          }
        }
      }
    }
  }
}
