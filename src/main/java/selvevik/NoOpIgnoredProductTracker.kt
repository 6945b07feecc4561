/*
 * Tracker that records nothing and always reports an empty set of ignored product ids.
 */
package selvevik

import product.ProductModel

class NoOpIgnoredProductTracker : IgnoredProductTracker {
    override fun scheduleExpiry(productModel: ProductModel) {
    }

    override fun ignore(productModel: ProductModel) {
    }

    override fun getIgnoredProductIds(): Set<Long> = setOf()
}
