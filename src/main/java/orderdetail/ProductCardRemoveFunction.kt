/*
 * A product card callback whose target depends on variant. Variant 0 passes the card and then the
 * position, the reverse of the order received, to OrderDetailViewModel.onProductCardClicked. Any
 * other variant asks CookingOverviewViewModel's productCollectionPresenter to track a card
 * removal, titled with the card's own title.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package orderdetail

import app.model.basket.ProductCardViewData
import cooking.CookingOverviewViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.swipe.ItemRelativePosition

class ProductCardRemoveFunction(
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
      // Makes the same call as variant 0 of ProductCardSelectFunction.
      0 -> {
        (receiver as OrderDetailViewModel).onProductCardClicked(productCardViewData, itemRelativePosition)
      }
      else -> {
        (receiver as CookingOverviewViewModel).productCollectionPresenter.trackProductCardRemoved(
          itemRelativePosition = itemRelativePosition,
          productCardViewData = productCardViewData,
          collectionTitle = productCardViewData.title
        )
      }
    }
  }
}
