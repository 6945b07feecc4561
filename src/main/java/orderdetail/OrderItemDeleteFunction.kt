/*
 * Forwards a deleted order item and its list position to the view model's orderItemActions, and
 * passes the card's own title as the collection title. The receiver must be an
 * OrderDetailViewModel, otherwise the cast in invoke throws.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package orderdetail

import app.model.basket.ProductCardViewData
import kotlin.jvm.internal.FunctionReferenceImpl
import app.swipe.ItemRelativePosition

class OrderItemDeleteFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<ItemRelativePosition, ProductCardViewData, Unit> {
  override fun invoke(itemRelativePosition: ItemRelativePosition, productCardViewData: ProductCardViewData) {
    (receiver as OrderDetailViewModel).orderItemActions.onOrderItemDeleted(
      itemRelativePosition = itemRelativePosition,
      productCardViewData = productCardViewData,
      collectionTitle = productCardViewData.title
    )
  }
}
