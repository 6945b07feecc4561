/*
 * Holds the header of a product detail screen as one immutable value: title, image pager, property
 * icons, unit size text, price header and an optional action that may be null.
 */
package productdetail.viewdata

import app.label.text.UiText
import app.model.basket.PropertyIconListViewData
import app.productimage.pager.ProductImagePagerViewData

data class DefaultProductDetailHeaderViewData(
    val title: TitleViewData,
    val imageViewData: ProductImagePagerViewData,
    val propertyIconListViewData: PropertyIconListViewData,
    val unitSize: UiText,
    val priceHeaderViewData: PriceHeaderViewData,
    val productDetailsActionComponentViewData: ProductAction?
)
