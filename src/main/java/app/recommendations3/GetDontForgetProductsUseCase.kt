/*
 * Streams "don't forget" product recommendations by combining a shopping source stream with the
 * member stream. Each new emission re-runs the fetch, which builds an ignore list from the current
 * shopping list lines plus extra basket product ids and submits it to the repository. The fetch
 * yields null when the repository result holds no value or its product list is empty.
 */
package app.recommendations3

import app.checkout7.Product2
import app.member.holder.ObserveMemberUseCase
import app.recommendations2.DontForgetProductsParams
import app.data.CartRepository as ProductRecommendationsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import listdomain.GetCurrentListUseCase
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.recommendations.BasketItem
import product.model.DontForgetProductsList
import shopping.intent3.GarleTroSource as ObserveGarleTroUseCase

class GetDontForgetProductsUseCase constructor(
    private val observeMemberUseCase: ObserveMemberUseCase,
    private val observeGarleTroUseCase: ObserveGarleTroUseCase,
    private val productRecommendationsRepository: ProductRecommendationsRepository,
    private val getCurrentListUseCase: GetCurrentListUseCase
) {

    fun observeDontForgetProducts(currentBasketProducts: Set<Long>?): Flow<DontForgetProductsList?> {
        val garleTro = observeGarleTroUseCase()
        val member = observeMemberUseCase()

        // combine emits only after both flows have emitted once; the source value is discarded and
        // acts purely as a refresh trigger.
        return garleTro.combine(member) { _, currentMember ->
            // Anonymous members get no recommendations
            if (currentMember.isAnonymous) {
                null
            } else {
                fetchDontForgetProductsList(currentBasketProducts)
            }
        }
    }

    private suspend fun fetchDontForgetProductsList(currentBasketProducts: Set<Long>?): DontForgetProductsList? {
        // Only product lines are kept; each shoppable is cast to Product2, and its webshopId
        // becomes the basket product id.
        val basketItemsFromDataList: List<BasketItem> = getCurrentListUseCase.currentList?.lines
            ?.mapNotNull { it as? ProductListLine }
            ?.map { BasketItem(position = it.position, productId = (it.shoppable as Product2).webshopId, quantity = it.quantity) }
            ?: emptyList()
        // Added products continue after the last list position, or start at 0 for an empty list
        var itemPosition = basketItemsFromDataList.map { it.position }.lastOrNull()?.let { it + 1 } ?: 0

        // Example: list positions 0, 1, 2 give itemPosition 3, so added ids {7, 9} become
        // positions 3 and 4, each with quantity 1.
        val basketItemsFromAddedProducts = currentBasketProducts?.map { BasketItem(position = itemPosition++, productId = it, quantity = 1) } ?: emptyList()
        val params = DontForgetProductsParams(ignoreProducts = basketItemsFromDataList + basketItemsFromAddedProducts)
        return productRecommendationsRepository.submitOrder(params).getOrNull()?.takeIf { it.products.isNotEmpty() }
    }
}
