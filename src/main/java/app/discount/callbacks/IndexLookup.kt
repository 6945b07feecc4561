/*
 * A two-argument function object that ignores its second argument and returns
 * getAnalytics().valueAt for the first one.
 */
package app.discount.callbacks

import app.productsearch3.ProductSearchViewModel

class IndexLookup(
    private val discountOverview: ProductSearchViewModel,
) : (
    Int,
    Any,
    ) -> Any?{
    override operator fun invoke(p1: Int, p2: Any): Any? {
        return discountOverview.deps.getAnalytics().valueAt(p1)
    }
}
