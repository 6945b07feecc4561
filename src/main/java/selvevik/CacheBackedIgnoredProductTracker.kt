/*
 * Records ignored products in a SelveVikCache. ignore adds an entry only when the product has
 * none. scheduleExpiry gives an entry that has no expiry one a day ahead. Only entries that carry
 * an expiry are reported as ignored.
 */
package selvevik

import nl.ah.appie.mylist.mylistview.dontforget.ingoredproducts.DontForgetLaneIgnoredProductInfo
import product.ProductModel

class CacheBackedIgnoredProductTracker(private val cache : SelveVikCache) : IgnoredProductTracker {
    override fun scheduleExpiry(productModel: ProductModel) {
        val product = cache.findByProductId(productModel.productId)

        product?.let { p ->
            if (p.expireAt == null) cache.save(p.copy(expireAt = System.currentTimeMillis() + IgnoredProductDefaults.defaultExpiry))
        }
    }

    override fun ignore(productModel: ProductModel) {
        val product = cache.findByProductId(productModel.productId)

        if (product == null) cache.save(DontForgetLaneIgnoredProductInfo(productModel.productId))
    }

    override fun getIgnoredProductIds(): Set<Long> {
        // Locks the same monitor as the cache's synchronized methods, so a save cannot interleave
        // with expiry removal and the copy.
        val products = synchronized(cache) {
            cache.removeExpired()
            cache.getProducts().toList()
        }
        return products.filter { it.expireAt != null }.map { it.productId }.toSet()
    }
}
