/*
 * A two-argument click handler chosen by variant. Variant 0 expects a position and a product card
 * on an OrderDetailViewModel. It reports the click to orderItemActions, using the card's title as
 * the collection title, and then emits a product details action. Any other variant expects a lane
 * section and a string on a CookingOverviewViewModel and starts a show-all coroutine.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package orderdetail

import androidx.lifecycle.viewModelScope
import app.model.basket.ProductCardViewData
import cooking.CookingOverviewViewModel
import app.cooking.overview.ShowAllClickedCoroutine
import app.coroutine.CoroutineLauncher
import kotlin.jvm.internal.FunctionReferenceImpl
import lane.item.LaneSection
import app.swipe.ItemRelativePosition

class OrderItemClickFunction(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any, Any, Unit> {
  override fun invoke(first: Any, second: Any) {
    when (variant) {
      0 -> {
        val itemRelativePosition = first as ItemRelativePosition
        val productCardViewData = second as ProductCardViewData
        (receiver as OrderDetailViewModel).apply {
          orderItemActions.onOrderItemClicked(
            itemRelativePosition = itemRelativePosition,
            productCardViewData = productCardViewData,
            collectionTitle = productCardViewData.title
          )
          productDetailsEvents.emit(DetailAction.ProductDetails2(productCardViewData.details))
        }
      }
      else -> {
        val laneSection = first as LaneSection
        val str = second as String
        val cookingOverviewViewModel = receiver as CookingOverviewViewModel
        // The coroutine is launched in viewModelScope, so it is cancelled when that view model is
        // cleared.
        CoroutineLauncher.launch(cookingOverviewViewModel.viewModelScope, ShowAllClickedCoroutine(laneSection, cookingOverviewViewModel, str, null))
      }
    }
  }
}
