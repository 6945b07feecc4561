/*
 * Declares the contract for a large product card: the view data for images, labels, nutrition
 * score, pick-and-mix, bonus, shop logo, title, icons, price and action button. It also declares
 * copyCard, which returns a modified card. An interface does not expose a data class's generated
 * copy, so callers that hold only the interface must use copyCard to change some fields and keep
 * the rest.
 */
package app.model.basket

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.label.text.UiText
import app.pricing2.PriceComponentViewData
import image.source.ImageSource
import promo.Banner

/**
 * Extends ProductCardViewData, so implementations must also supply originalProduct, listName and
 * analyticsExtraMetaData, which copyCard's last three parameters read.
 */
interface LargeProductCard : ProductCardViewData {
  val images: ImageSource.Urls
  val availabilityLabelViewData: UiText?
  val pickAndMixViewData: PickAndMixViewData?
  val isShowActivatePremiumLabel: Boolean
  val nutriScoreLabelViewData: NutriScoreLabelViewData?
  val unitSizeViewData: UiText?
  val bonusLabelViewData: BonusLabelViewData?
  val landaRoViewData: Banner?
  val shopLogoViewData: ShopLogoViewData?
  val isUnavailableIndicatorVisible: Boolean
  /**
   * Title, icons and price are non-null, like images, so every card must supply them; the other
   * view-data fields here are all nullable.
   */
  val titleViewData: TitleViewData
  val propertyIcons: PropertyIconListViewData
  val priceComponentViewData: PriceComponentViewData
  /**
   * Nullable, and copyCard accepts null for it, so a copy can drop the button.
   */
  val actionComponentViewData: ProductButton?
  val isShowAdvertisementLabel: Boolean

  /**
   * Each parameter defaults to the card's current value, so copyCard() with no arguments yields an
   * equal card. The last three default to the card's
   * product, list name and analytics data.
   */
  fun copyCard(images: ImageSource.Urls = this.images,
      availabilityLabelViewData: UiText? = this.availabilityLabelViewData,
      showAdvertisementLabel: Boolean = isShowAdvertisementLabel,
      pickAndMixViewData: PickAndMixViewData? = this.pickAndMixViewData,
      showActivatePremiumLabel: Boolean = isShowActivatePremiumLabel,
      nutriScoreLabelViewData: NutriScoreLabelViewData? = this.nutriScoreLabelViewData,
      unitSizeViewData: UiText? = this.unitSizeViewData,
      bonusLabelViewData: BonusLabelViewData? = this.bonusLabelViewData,
      landaRoViewData: Banner? = this.landaRoViewData,
      shopLogoViewData: ShopLogoViewData? = this.shopLogoViewData,
      isUnavailableIndicatorVisible: Boolean = this.isUnavailableIndicatorVisible,
      titleViewData: TitleViewData = this.titleViewData,
      propertyIcons: PropertyIconListViewData = this.propertyIcons,
      priceComponentViewData: PriceComponentViewData = this.priceComponentViewData,
      actionComponentViewData: ProductButton? = this.actionComponentViewData,
      originalProduct: Product2 = this.originalProduct,
      listName: String = this.listName,
      analyticsExtraMetaData: AnalyticsExtraMetaData? = this.analyticsExtraMetaData): LargeProductCard
}
