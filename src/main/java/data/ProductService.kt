package data

import model.ProductDetail

/** Fetches one product's detail by its webshop id; null when there is none. */
interface ProductService {
    suspend fun fetchProduct(webshopId: Long, withOffer: Boolean): ProductDetail?
}
