/*
 * Actions for a product detail view: show a given Product2, or close.
 */
package app.shop.model

import app.checkout7.Product2

sealed class ProductDetailAction {
  data class ProductDetail(val product: Product2) : ProductDetailAction()
  data object Close : ProductDetailAction()
}
