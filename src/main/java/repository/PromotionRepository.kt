package repository

import app.checkout7.Product2
import app.products.domain.ProductRepository

/** The delivery promotion groups, each with its products. */
class PromotionRepository(
    private val api: DeliveryPromotionApi,
    private val productRepository: ProductRepository,
) {

    suspend fun getDeliveryPromotionGroup(groupId: Int): DeliveryPromotionGroup {
        val group = api.getGroup(groupId)
        val products = if (group.productIds.isEmpty()) emptyList() else productRepository.getProductsById(group.productIds, "INPUT_PRODUCT_IDS")
        return DeliveryPromotionGroup(group.id, group.title, group.termsAndConditions, group.isBonus, products)
    }
}

/** A delivery promotion group: the products that together earn the promotion, and its terms. */
data class DeliveryPromotionGroup(
    val id: Int,
    val title: String,
    val termsAndConditions: String,
    val isBonus: Boolean,
    val products: List<Product2>,
)
