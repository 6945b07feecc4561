/*
 * Maps a Product2 into the view data that basket and product cards render: labels, colour styles,
 * plus/minus quantity controls, prices, property icons, shop logos, titles, notes and availability
 * labels. Colour choice runs through isEtos, which needs isBonus plus an Etos promotion or shop
 * type, so a non-bonus product never gets the Etos style. Each function reads only the product and
 * its arguments and builds new view objects, so they can be called in any order. ProductMapper
 * forwards to the same extensions for callers that pass the product as an argument.
 */
package app.product

import com.eldevex.albertheijn.R

import app.checkout7.Product2
import app.checkout7.Product2.AssortmentStatus
import app.checkout7.Product2.PromotionType
import app.checkout7.Product2.ShopType
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.model.basket.BonusLabelViewData
import app.model.basket.PropertyIconListViewData
import app.model.basket.PropertyIconViewData
import app.model.basket.ShopLogoViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.quantity2.ChristMasPlusMinComponentViewData
import app.quantity2.DefaultPlusMinComponentViewData
import app.quantity2.PlusMinViewData
import garletro.GarleTro
import style.ColorStyle

/**
 * Used here only by buildLabel. Any product that is not Etos gets the Bonus style, even one
 * without a bonus.
 */
internal fun Product2.getPriceType(): ColorStyle = when {
    isEtos -> ColorStyle.Etos
    else -> ColorStyle.Bonus
}

/**
 * Text set on the product wins over the promotion type. Null or blank text falls through to the
 * two promotion cases, and any other promotion yields no label at all rather than an empty one.
 */
internal fun Product2.buildLabel() = when {
    !text.isNullOrBlank() -> RawString(text)
    promotionType == PromotionType.AH_PERSONAL_OFFER -> ResourceString(R.string.ad_text_exclusive_personal_offer)
    promotionType == PromotionType.DELIVERY_BUNDLE_BONUS -> ResourceString(R.string.bonus_bundle_offer)
    else -> null
}?.let { label ->
    BonusLabelViewData(colorStyle = getPriceType(), text = label)
}

internal fun Product2.toAvailability(
    maxQuantity: Int,
    quantity: Int,
    canAddMore: Boolean,
    respectAddMoreForEtos: Boolean,
    usePlusMinus12Dp: Boolean,
): PlusMinViewData {
    // 99 is a hard ceiling: at quantity 99 plus is disabled whatever the other inputs are.
    val quantityAddable = quantity < 99
    // A maxQuantity of 0 means no cap. With maxQuantity 3 and quantity 3 the cap is reached and
    // plus is disabled, while quantity 98 with no cap still allows plus.
    val maxOfferNotReached = maxQuantity == 0 || quantity < maxQuantity
    val isMinusPlusVisible = quantityAddable && canAddMore && maxOfferNotReached
    val style = if (isEtos) ColorStyle.Etos else if (isBonus) ColorStyle.Bonus else ColorStyle.Ah

    // Minus stays enabled at every quantity, but the whole control is disabled at quantity 0.
    val plusMin = DefaultPlusMinComponentViewData(
        quantity = quantity,
        colorStyle = style,
        isEnabled = quantity > 0,
        isPlusEnabled = isMinusPlusVisible,
        isMinusEnabled = true,
        increaseTapArea = respectAddMoreForEtos,
        showSmallIcons = usePlusMinus12Dp,
    )
    // Products tagged exactly "feestfavoriet" get the same data wrapped in the Christmas
    // component. Null tags give the plain component.
    return if (tags?.contains("feestfavoriet") == true) {
        ChristMasPlusMinComponentViewData(plusMin)
    } else {
        plusMin
    }
}

/**
 * A struck-through base price appears only when an offer price exists as well. A base price on its
 * own yields null.
 */
internal val Product2.unitPrice: PriceOriginalViewData?
    get() = priceModel.let { priceModel ->
        when {
            priceModel.offerPrice != null && priceModel.basePrice != null -> {
                PriceOriginalViewData(priceModel.basePrice)
            }

            else -> null
        }
    }

internal fun Product2.toPriceDisplay() = PriceDisplay(
    displayPrice = priceModel.getDisplayPrice(),
    colorStyle = when {
        // Without an original price the price is not shown as an offer, so it stays Default even
        // for bonus or Etos products.
        unitPrice == null -> ColorStyle.Default
        isEtos -> ColorStyle.Etos
        isBonus -> ColorStyle.Bonus
        else -> ColorStyle.Default
    },
    size = PriceDisplay.Size.SMALL
)

internal fun Product2.toImageGallery() = PropertyIconListViewData(
    propertyIcons = if (nutriScore != null) {
        labels.drop(n = 1).map { content -> PropertyIconViewData(property = content) }
    } else {
        labels.drop(n = 2).map { content -> PropertyIconViewData(property = content) }
    }
)

/**
 * Only Gall and Etos shops get a logo, and every other shop type yields null. isInverted picks the
 * inverted drawable.
 */
internal fun Product2.getBadgeIcon(isInverted: Boolean) = when (shopType) {
    ShopType.GALL -> ShopLogoViewData(
        imageRes = if (isInverted) {
            R.drawable.svg_ic_gall_logo_inverted
        } else {
            R.drawable.svg_ic_gall_logo
        },
        contentDescription = ResourceString(R.string.shoptype_gall)
    )

    ShopType.ETOS -> ShopLogoViewData(
        imageRes = if (isInverted) {
            R.drawable.svg_ic_etos_logo_inverted
        } else {
            R.drawable.svg_ic_etos_logo
        },
        contentDescription = ResourceString(R.string.shoptype_etos)
    )

    else -> null
}

/**
 * isDisabled is always false here; only the line count and strike-through vary.
 */
internal fun Product2.toDeliveryInfo(
    maxLines: Int,
    isStrikeThrough: Boolean = false,
) = TitleViewData(
    text = title,
    maxLines = maxLines,
    isStrikeThrough = isStrikeThrough,
    isDisabled = false,
)

/**
 * A null note yields no text rather than an empty RawString.
 */
internal fun Product2.getNote() = this.note?.let { RawString(it) }

internal val Product2.isEtos: Boolean
    get() = isBonus &&
            (promotionType == PromotionType.ETOS_ONLINE_ONLY || shopType == ShopType.ETOS)

internal fun Product2.isPurchasable(
    hasIncompatibleProducts: Boolean,
    isDeliveryActionViewData: Boolean,
    withProductExpirationEnabled: Boolean,
): Boolean {
    val productAssortmentStatuses = listOf(
        AssortmentStatus.NOT_IN_ASSORTMENT,
        AssortmentStatus.NO_LONGER_IN_ASSORTMENT,
        AssortmentStatus.OUT_OF_STOCK,
        AssortmentStatus.UNSUPPORTED,
        AssortmentStatus.RESERVABLE_BUT_NOT_ON_CHOSEN_DELIVERY_DATE,
        AssortmentStatus.RESERVABLE_BUT_IN_LEAD_TIME,
        AssortmentStatus.RESERVABLE_BUT_NOT_ANYMORE,
        AssortmentStatus.FUTURE_ASSORTMENT,
        AssortmentStatus.OUT_OF_STOCK,
        AssortmentStatus.NOT_AVAILABLE_AT_THIS_PICKUP_LOCATION,
        AssortmentStatus.NOT_AVAILABLE_FOR_PICKUP
    )

    // True only when the product has a replacement or one of the listed statuses, none of the
    // three flags is set and it is not blocked. An in-assortment product without a replacement is
    // therefore false.
    return ((assortmentReplacement != null || assortmentStatus in productAssortmentStatuses) &&
            !withProductExpirationEnabled &&
            !isDeliveryActionViewData && !hasIncompatibleProducts) &&
            !isBlocked

}

/**
 * Stricter than unitPrice, because it also needs isPricePerUnit.
 */
internal val Product2.hasUnitPrice: Boolean
    get() = isPricePerUnit && priceModel.basePrice != null && priceModel.offerPrice != null

/**
 * The availability label once a shopping intent is known, the intent branch of
 * shop.availability.ProductAvailabilityMessages: with the store intent an assortment product is
 * only labelled when its "da_available_in_store" attribute (missing counts as true) marks it as
 * not in the store; with any other intent a product out of the assortment cannot be ordered.
 */
internal fun Product2.toAvailabilityLabel(garleTro: GarleTro): UiText? {
    // Only a value of exactly the single string "true" counts as available. A missing key defaults
    // to that, while any other value or a multi-valued list counts as unavailable.
    val availableInStore = (properties?.get("da_available_in_store") ?: listOf("true")) == listOf("true")
    return when (assortmentStatus) {
        AssortmentStatus.IN_ASSORTMENT,
        AssortmentStatus.WILL_GO_OUT_OF_ASSORTMENT,
        -> if (garleTro == GarleTro.STORE && !availableInStore) ResourceString(R.string.product_not_in_store) else null

        AssortmentStatus.NO_LONGER_IN_ASSORTMENT,
        AssortmentStatus.NOT_IN_ASSORTMENT,
        -> when {
            garleTro != GarleTro.STORE -> ResourceString(R.string.not_available)
            availableInStore -> null
            else -> ResourceString(R.string.not_part_of_assortment)
        }

        // From this case on, the label depends only on the status and ignores the intent.
        AssortmentStatus.FUTURE_ASSORTMENT -> ResourceString(R.string.arriving_soon)
        AssortmentStatus.RESERVABLE_BUT_IN_LEAD_TIME -> ResourceString(R.string.on_chosen_date_longer_delivery_duration)
        AssortmentStatus.RESERVABLE_BUT_NOT_ON_CHOSEN_DELIVERY_DATE -> ResourceString(R.string.not_on_chosen_date)
        AssortmentStatus.RESERVABLE_BUT_NOT_ANYMORE -> ResourceString(R.string.not_reservable_anymore)
        AssortmentStatus.OUT_OF_STOCK -> ResourceString(R.string.out_of_stock)
        AssortmentStatus.NOT_AVAILABLE_AT_THIS_PICKUP_LOCATION -> ResourceString(R.string.unavailable_at_pickup_location)
        AssortmentStatus.NOT_AVAILABLE_FOR_PICKUP -> ResourceString(R.string.unavailable_for_promised_pickup_moment)
        else -> null
    }
}

/** The product helpers above, taking the product as an argument. */
internal object ProductMapper {
    /**
     * Arguments are forwarded by position: isLastReserved becomes hasIncompatibleProducts,
     * isLockedProduct becomes isDeliveryActionViewData and isShoppingListOrHasBasket becomes
     * withProductExpirationEnabled.
     */
    fun isPurchasable(product: Product2, isLastReserved: Boolean, isLockedProduct: Boolean, isShoppingListOrHasBasket: Boolean) =
        product.isPurchasable(isLastReserved, isLockedProduct, isShoppingListOrHasBasket)

    /**
     * Arguments are forwarded by position: quantityInDatabase is the maxQuantity cap,
     * quantityInEnvoy the shown quantity, isShoppingList becomes canAddMore, the tap-area flag
     * becomes respectAddMoreForEtos and isCampaignActive becomes usePlusMinus12Dp.
     */
    fun toAvailability(
        productModel: Product2,
        quantityInDatabase: Int,
        quantityInEnvoy: Int,
        isShoppingList: Boolean,
        isInIncreasedQuantityControlTapAreaVariation: Boolean,
        isCampaignActive: Boolean,
    ) = productModel.toAvailability(
        quantityInDatabase, quantityInEnvoy, isShoppingList, isInIncreasedQuantityControlTapAreaVariation, isCampaignActive,
    )

    /**
     * Null unless the product has both an offer price and a base price.
     */
    fun getUnitPrice(product: Product2) = product.unitPrice

    fun getNote(product: Product2) = product.getNote()

    fun buildLabel(product: Product2) = product.buildLabel()

    /** The title; two lines in the new card components, else one. */
    fun toDeliveryInfo(product: Product2, isInNewComponentGroup: Boolean, isCrossedOff: Boolean) =
        product.toDeliveryInfo(maxLines = if (isInNewComponentGroup) 2 else 1, isStrikeThrough = isCrossedOff)

    fun toPriceDisplay(product: Product2) = product.toPriceDisplay()
}
