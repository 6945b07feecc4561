package app.products

import app.util.flow.collectWhileActive
import app.products.domain.ProductRepository

class GetProductsByIdUseCase(
    val productRepository: ProductRepository
) {

    /**
     * Emits the repository's products for the ids once, in the order sortOn names.
     */
    fun getProductsById(sortOn: String?, ids: List<Long>) = collectWhileActive {
        productRepository.getProductsById(ids, sortOn)
    }
}
