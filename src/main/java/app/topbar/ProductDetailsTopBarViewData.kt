/*
 * Holds the ordered actions shown in the product details top bar.
 */
package app.topbar

data class ProductDetailsTopBarViewData(
    val actions: List<TopBarActionViewData>
)
