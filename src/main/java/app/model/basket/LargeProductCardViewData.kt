/*
 * Implements LargeProductCard as an immutable data class whose eighteen constructor parameters
 * match copyCard's parameters one for one and in the same order. The advertisement and premium
 * flags are stored privately and exposed through the interface's is-prefixed getters. copyCard
 * forwards every argument to the generated copy, so a changed card is always a new instance that
 * keeps all values not passed.
 */
package app.model.basket

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.label.text.UiText
import app.pricing2.PriceComponentViewData
import image.source.ImageSource
import promo.Banner

data class LargeProductCardViewData(override val images: ImageSource.Urls,
    override val availabilityLabelViewData: UiText?,
    private val showAdvertisementLabel: Boolean,
    override val pickAndMixViewData: PickAndMixViewData?,
    private val showActivatePremiumLabel: Boolean,
    override val nutriScoreLabelViewData: NutriScoreLabelViewData?,
    override val unitSizeViewData: UiText?,
    override val bonusLabelViewData: BonusLabelViewData?,
    override val landaRoViewData: Banner?,
    override val shopLogoViewData: ShopLogoViewData?,
    override val isUnavailableIndicatorVisible: Boolean,
    override val titleViewData: TitleViewData,
    override val propertyIcons: PropertyIconListViewData,
    override val priceComponentViewData: PriceComponentViewData,
    override val actionComponentViewData: ProductButton?,
    override val originalProduct: Product2,
    override val listName: String,
    override val analyticsExtraMetaData: AnalyticsExtraMetaData?) : LargeProductCard {

  /**
   * Reads the private constructor flag, so the property carries the interface's is-prefixed name
   * while the constructor and copy use showAdvertisementLabel.
   */
  override val isShowAdvertisementLabel: Boolean
    get() = showAdvertisementLabel

  override val isShowActivatePremiumLabel: Boolean
    get() = showActivatePremiumLabel

  /**
   * These three properties alias originalProduct, listName and analyticsExtraMetaData; they are
   * not part of the interface and take no part in equality.
   */
  val details: Product2
    get() = originalProduct

  val title: String
    get() = listName

  val badge: AnalyticsExtraMetaData?
    get() = analyticsExtraMetaData

  /**
   * Defaults come from the interface declaration, because an override may not redeclare them;
   * callers holding this concrete type still get them.
   */
  override fun copyCard(images: ImageSource.Urls, availabilityLabelViewData: UiText?,
      showAdvertisementLabel: Boolean,
      pickAndMixViewData: PickAndMixViewData?,
      showActivatePremiumLabel: Boolean,
      nutriScoreLabelViewData: NutriScoreLabelViewData?, unitSizeViewData: UiText?,
      bonusLabelViewData: BonusLabelViewData?,
      landaRoViewData: Banner?, shopLogoViewData: ShopLogoViewData?,
      isUnavailableIndicatorVisible: Boolean,
      titleViewData: TitleViewData, propertyIcons: PropertyIconListViewData,
      priceComponentViewData: PriceComponentViewData,
      actionComponentViewData: ProductButton?, originalProduct: Product2, listName: String,
      analyticsExtraMetaData: AnalyticsExtraMetaData?): LargeProductCard {
    // Arguments are passed by position, so their order must match the constructor; swapping the
    // Boolean flags or the two UiText? values would still compile but fill the wrong fields.
    return copy(images, availabilityLabelViewData, showAdvertisementLabel,
        pickAndMixViewData, showActivatePremiumLabel, nutriScoreLabelViewData, unitSizeViewData,
        bonusLabelViewData, landaRoViewData, shopLogoViewData, isUnavailableIndicatorVisible,
        titleViewData, propertyIcons, priceComponentViewData, actionComponentViewData,
        originalProduct, listName, analyticsExtraMetaData)
  }
}
