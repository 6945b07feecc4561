package vq

import app.checkout7.Product2
import app.label.text.UiText

/**
 * A row of a product bundle's list: a section [Header], or one of the bundle's products, which the
 * customer may leave out when it [Product.isOptional].
 */
sealed interface ProductBundleItem {

    data class Header(val text: UiText) : ProductBundleItem

    data class Product(val product: Product2, val isOptional: Boolean) : ProductBundleItem
}
