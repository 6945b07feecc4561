/*
 * Serves as a plain function value, so one class can act as different callbacks, choosing its
 * behaviour from kind on each call. The captured target, first and second are read through casts
 * only when invoked, so values that don't fit the kind fail at call time rather than at
 * construction.
 */
package app.cart.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.hilt.fragments2.CardIssuersSelectionState
import app.issuers.ui.ErrorItem
import app.issuers.ui.IssuerItemContent
import app.issuers.ui.IssuerScreenComposables
import app.issuers.ui.ItemKeyFunction
import app.model.basket.LargeProductCardViewData
import app.swipe.ItemRelativePosition
import payment.model.PaymentOption

/**
 * Single-argument callback used in two places: kind 0 forwards the captured position and item to
 * the delegate, any other kind fills a LazyColumn from the issuer selection state.
 */
class ListItemsBuilder(
  private val target: Any?,
  private val kind: Int,
  private val first: Any?,
  private val second: Any?,
) : (Any?) -> Unit {

  /**
   * Covers the casts to function and composable lambda types, whose parameter types cannot be
   * checked at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?) {
    when (kind) {
      0 -> {
        (target as ProductCarouselDelegate).onViewMagsClick(
          first as ItemRelativePosition,
          second as LargeProductCardViewData,
        )
      }
      else -> {
        // Only this branch reads arg, and it must be the LazyListScope that receives the rows.
        val scope = arg as LazyListScope
        when (val state = target as CardIssuersSelectionState) {
          is CardIssuersSelectionState.Loading -> {
            scope.item(content = IssuerScreenComposables.loadingItem)
          }
          is CardIssuersSelectionState.Error -> {
            scope.item(
              content =
                composableLambdaInstance(1565457963, true, ErrorItem(state, first as () -> Unit))
                  as @Composable LazyItemScope.() -> Unit,
            )
          }
          is CardIssuersSelectionState.Loaded -> {
            val options: List<PaymentOption> = state.options
            // A loaded but empty list still adds one row, the shared empty item, rather than none.
            if (options.isEmpty()) {
              scope.item(content = IssuerScreenComposables.emptyItem)
            } else {
              // Adds one row per option, so three options give indices 0 to 2; key null leaves
              // rows keyed by index, and second must be a callback taking a PaymentOption.
              scope.items(
                count = options.size,
                key = null,
                contentType = ItemKeyFunction(options),
                itemContent =
                  composableLambdaInstance(
                    -1091073711,
                    true,
                    IssuerItemContent(options, second as (PaymentOption) -> Unit, options),
                  ) as @Composable LazyItemScope.(Int) -> Unit,
              )
            }
          }
        }
      }
    }
  }
}
