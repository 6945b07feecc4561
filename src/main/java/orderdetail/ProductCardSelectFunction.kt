/*
 * A product card selection callback chosen by variant. Variant 0 hands the card and position to
 * OrderDetailViewModel.onProductCardClicked. Any other variant tracks the selection through
 * CookingOverviewViewModel's productCollectionPresenter, then sends a destination for choosing an
 * alternative to the card's product.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package orderdetail

import app.model.basket.ProductCardViewData
import cooking.CookingOverviewViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.home.Destination
import app.swipe.ItemRelativePosition

class ProductCardSelectFunction(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<ItemRelativePosition, ProductCardViewData, Unit> {
  override fun invoke(itemRelativePosition: ItemRelativePosition, productCardViewData: ProductCardViewData) {
    when (variant) {
      0 -> {
        (receiver as OrderDetailViewModel).onProductCardClicked(productCardViewData, itemRelativePosition)
      }
      else -> {
        (receiver as CookingOverviewViewModel).apply {
          productCollectionPresenter.trackProductCardSelected(
            itemRelativePosition = itemRelativePosition,
            productCardViewData = productCardViewData,
            collectionTitle = productCardViewData.title
          )
          // Tracking runs first, so it is recorded even if sending the destination throws.
          eventChannel.send(Destination.ChooseAlternativeProduct(productCardViewData.details))
        }
      }
    }
  }
}
