/*
 * Describes a product lane page item that holds loaded products next to their ids, a layout flag
 * and an optional title and link.
 */
package app.zalbebex

import app.checkout7.Product2

data class ZalbeBexFenvoTiaModel(
    val products: List<Product2>,
    val productIds: List<Long>,
    val isHorizontalLane: Boolean,
    val title: String?,
    val link: SeeMoreLink?
) : ZalbeBexItem {

    /**
     * Returns a copy in which only products is replaced; productIds and every other field are
     * carried over unchanged.
     */
    fun withProducts(productsNew: List<Product2>) = ZalbeBexFenvoTiaModel(
        products = productsNew,
        productIds = this.productIds,
        isHorizontalLane = this.isHorizontalLane,
        title = this.title,
        link = this.link
    )
}
