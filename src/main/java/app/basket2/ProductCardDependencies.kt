/*
 * Bundles the shoppable-quantity use case and four product-card view-data mappers into one
 * constructor argument, which CompleteOrderListFactory takes as completeOrderListItemsMaker. It
 * only holds references and does no work.
 */
package app.basket2

import app.basket.productcard.BasketProductCardMapperHolder
import app.basket.productcard.BasketProductCardMapperWrapper
import app.basket.productcard.SampleProductCardViewDataMapper
import listdomain.GetShoppableQuantityUseCase
import productcard.ProductViewDataMapper

internal class ProductCardDependencies(
    val getShoppableQuantityUseCase: GetShoppableQuantityUseCase,
    val recommendedProductCardViewDataMapper: BasketProductCardMapperHolder,
    val unavailableProductCardViewDataMapper: BasketProductCardMapperWrapper,
    val sampleProductCardViewDataMapper: SampleProductCardViewDataMapper,
    val basketProductCardViewDataMapper: ProductViewDataMapper
)
