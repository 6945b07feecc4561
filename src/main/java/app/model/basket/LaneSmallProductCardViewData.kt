/*
 * Bundles the image, label, icon, quantity-control and price view data for one product card with
 * the product, list name and analytics data that ProductCardViewData and AnalyticsAware require.
 */
package app.model.basket

import app.checkout7.Product2
import app.filter.model.AnalyticsAware
import app.filter.model.AnalyticsExtraMetaData
import app.label.text.UiText
import app.quantity2.PlusMinViewData
import app.pricing2.PriceComponentViewData
import image.source.ImageSource
import promo.Banner

data class LaneSmallProductCardViewData(
  val images: ImageSource.Urls, val availabilityLabelViewData: UiText?,
  val unitSizeViewData: UiText?, val landaRoViewData: Banner?,
  val propertyIcons: PropertyIconListViewData,
  val plusMinComponentViewData: PlusMinViewData,
  val priceComponentViewData: PriceComponentViewData, override val originalProduct: Product2,
  override val listName: String,
  override val analyticsExtraMetaData: AnalyticsExtraMetaData?)
  : ProductCardViewData, AnalyticsAware {

  /**
   * Computed on each read; like title and badge, it is a body property and is left out of equals,
   * hashCode, toString and copy.
   */
  val details: Product2
    get() = originalProduct

  /**
   * Returns the list name, not a product title. The analytics fields are also
   * read under these names.
   */
  val title: String
    get() = listName

  val badge: AnalyticsExtraMetaData?
    get() = analyticsExtraMetaData
}
