/*
 * Holds a rich content detail screen's optional media and title, plus its products, link and text.
 */
package ixnobex

import app.label.text.UiText
import app.model.basket.ProductCardViewData

data class RichContentDetailViewData(
    val media: ZalbeBexMarker?,
    val products: List<ProductCardViewData>,
    val title: UiText?,
    val link: ZalbeBexContentLinkViewData?,
    val text: UiText,
)
