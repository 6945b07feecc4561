/*
 * Holds everything a compact product card needs to draw itself, plus the source product, the list
 * name and analytics metadata it belongs to. The class implements LargeProductCard, so shared card
 * code can read its fields and rebuild it through copyCard. That rebuild only takes the
 * interface's fields, and the card-specific values for quantity, swiping and the sticker are
 * filled in from the existing instance.
 */
package app.model.basket

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.label.text.UiText
import app.pricing2.PriceComponentViewData
import app.quantity2.InitialQuantityViewData
import image.source.ImageSource
import promo.Banner

/**
 * As a data class, equals and hashCode use all 22 constructor values, including originalProduct,
 * listName and analyticsExtraMetaData, so the same product shown in two lists gives two unequal
 * cards.
 */
data class SmallProductCardViewData(
    override val images: ImageSource.Urls,
    override val availabilityLabelViewData: UiText?,
    val showAdvertisementLabel: Boolean,
    override val pickAndMixViewData: PickAndMixViewData?,
    val showActivatePremiumLabel: Boolean,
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
    val initialQuantityViewData: InitialQuantityViewData?,
    val enableRightSwipe: Boolean,
    val enableLeftSwipe: Boolean,
    val stickerViewData: StickerViewData?,
    override val originalProduct: Product2,
    override val listName: String,
    override val analyticsExtraMetaData: AnalyticsExtraMetaData?,
) : LargeProductCard {
    /**
     * The interface's is-prefixed flags have no storage of their own and read the plain
     * constructor flags, so the two names can never disagree, including on copies made by
     * copyCard.
     */
    override val isShowAdvertisementLabel: Boolean
        get() = showAdvertisementLabel
    override val isShowActivatePremiumLabel: Boolean
        get() = showActivatePremiumLabel
    /**
     * title is the list name, not the product title; the text shown on the card
     * comes from titleViewData.
     */
    val title: String
        get() = listName
    /**
     * badge and details are read-only aliases with no backing field, so each read returns the
     * current analyticsExtraMetaData or originalProduct.
     */
    val badge: AnalyticsExtraMetaData?
        get() = analyticsExtraMetaData
    val details: Product2
        get() = originalProduct

    // Initial quantity, swipe flags and sticker are carried over from this card.
    override fun copyCard(
        images: ImageSource.Urls,
        availabilityLabelViewData: UiText?,
        showAdvertisementLabel: Boolean,
        pickAndMixViewData: PickAndMixViewData?,
        showActivatePremiumLabel: Boolean,
        nutriScoreLabelViewData: NutriScoreLabelViewData?,
        unitSizeViewData: UiText?,
        bonusLabelViewData: BonusLabelViewData?,
        landaRoViewData: Banner?,
        shopLogoViewData: ShopLogoViewData?,
        isUnavailableIndicatorVisible: Boolean,
        titleViewData: TitleViewData,
        propertyIcons: PropertyIconListViewData,
        priceComponentViewData: PriceComponentViewData,
        actionComponentViewData: ProductButton?,
        originalProduct: Product2,
        listName: String,
        analyticsExtraMetaData: AnalyticsExtraMetaData?
    ): LargeProductCard = SmallProductCardViewData(
        images,
        availabilityLabelViewData,
        showAdvertisementLabel,
        pickAndMixViewData,
        showActivatePremiumLabel,
        nutriScoreLabelViewData,
        unitSizeViewData,
        bonusLabelViewData,
        landaRoViewData,
        shopLogoViewData,
        isUnavailableIndicatorVisible,
        titleViewData,
        propertyIcons,
        priceComponentViewData,
        actionComponentViewData,
        initialQuantityViewData,
        enableRightSwipe,
        enableLeftSwipe,
        stickerViewData,
        originalProduct,
        listName,
        analyticsExtraMetaData,
    )
}
