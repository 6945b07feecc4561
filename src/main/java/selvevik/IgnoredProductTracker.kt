/*
 * Contract for ignoring products, scheduling their expiry and listing ignored product ids.
 */
package selvevik

import product.ProductModel

interface IgnoredProductTracker {
    fun scheduleExpiry(productModel: ProductModel)
    fun ignore(productModel: ProductModel)
    fun getIgnoredProductIds() : Set<Long>
}
