/*
 * Sends the webshop ids of the given products to the hide endpoint in one request when invoked.
 */
package pbo

import app.checkout7.Product2
import nl.ah.appie.dto.purchase.HideProductsRequest

class HideProductsContinuation(
    private val repository: DefaultPboRepository,
    private val productItems: List<Product2>,
) {

    suspend operator fun invoke() {
        val productIds = productItems.map { it.webshopId }
        return repository.pboApi.hideProducts(HideProductsRequest(productIds))
    }
}
