/*
 * Turns a checkout error into a validation model by matching on its error code. Codes with no
 * payload map straight to fixed model objects. The minimum and maximum amount, availability and
 * restricted item codes read their details from the error's data list. The availability branch
 * rebuilds each reported order line as a product item, including its promotion details. Any branch
 * whose payload is missing, and any code not listed, falls back to an Unknown model that keeps the
 * raw code and message.
 */
package app.order.mapper2

import app.checkout.model.ValidationOrderLineModel
import app.checkout7.Product2
import app.checkout7.Product2.PromotionType
import app.image.ImageModel
import app.model4.BonusPromotionType
import app.model4.BonusSegmentType
import app.model4.CheckoutErrors
import app.model4.ProductAvailabilityStatus
import app.model4.ProductIcon
import app.model4.ProductShopType
import app.checkout6.CheckoutErrorData
import app.product.mapping.adjustAssortmentText
import app.product.mapping.labelText
import app.product.mapping.parseAssortmentStatus
import app.product.mapping.parseDate
import app.product.mapping.toDaFilters
import app.product.mapping.toNutriScore
import nl.ah.appie.model.checkout.OrderValidationModel
import java.math.BigDecimal
import java.time.LocalDate
import java.util.Locale

/**
 * Keeps the raw code string and message so that an unmapped or incomplete error still carries its
 * details; several branches below use it as their fallback.
 */
private fun toUnknownModel(checkoutErrorData: CheckoutErrorData): OrderValidationModel.Unknown {
    return OrderValidationModel.Unknown(
        code = checkoutErrorData.code.getRawValue(),
        detail = checkoutErrorData.message,
    )
}

/**
 * Matching is exact and case-sensitive: null, a lower-case spelling or any other name gives
 * Unknown.
 */
private fun ValidationCategory(categoryName: String?): OrderValidationModel.ValidationCategory {
    return when (categoryName) {
        "NUTRILON" -> OrderValidationModel.ValidationCategory.BabyFood
        "SIGARETTEN", "PAKJE_SIGARETTEN" -> OrderValidationModel.ValidationCategory.Tobacco
        "STERKEDRANK" -> OrderValidationModel.ValidationCategory.Alcohol
        else -> OrderValidationModel.ValidationCategory.Unknown
    }
}

fun CheckoutErrorData.toValidationModel(): OrderValidationModel {
    val data = this.data
    return when (code) {
        CheckoutErrors.MISSING_MEMBERSHIP -> OrderValidationModel.MissingMembership
        CheckoutErrors.MEMBER_BLOCKED -> OrderValidationModel.MemberBlocked
        CheckoutErrors.MEMBER_NOT_AUTHORIZED -> OrderValidationModel.MemberNotAuthorised
        CheckoutErrors.DELIVERY_NOT_FOUND -> OrderValidationModel.DeliveryNotFound
        CheckoutErrors.ILLEGAL_ORDER_STATE -> OrderValidationModel.IllegalOrderState
        CheckoutErrors.ILLEGAL_ORDER_TYPE -> OrderValidationModel.IllegalOrderType
        CheckoutErrors.ORDER_NOT_FOUND -> OrderValidationModel.OrderNotFound
        CheckoutErrors.ORDER_EXTERNALLY_MODIFIED -> OrderValidationModel.OrderExternallyModified
        // Takes mov from the first data entry that has one. If data is null or no entry carries
        // mov, the result is Unknown instead of a zero amount.
        CheckoutErrors.ORDER_MINIMUM_AMOUNT_TYPE -> data
            ?.firstNotNullOfOrNull {
                it.checkoutErrorItemData.mov
            }
            ?.let { OrderValidationModel.OrderMinimumAmountValue(it.amount.toInt()) }
            ?: toUnknownModel(checkoutErrorData = this)

        // The maximum-amount error is read from the same mov field as the minimum case.
        CheckoutErrors.ORDER_MAXIMUM_AMOUNT_TYPE -> data
            ?.firstNotNullOfOrNull {
                it.checkoutErrorItemData.mov
            }
            ?.let { OrderValidationModel.OrderMaximumAmountValue(it.amount.toInt()) }
            ?: toUnknownModel(checkoutErrorData = this)

        // Both conditions must hold to build OrderAtpFailed. For example, two data entries where
        // one has null order lines make lines false, so the result is Unknown even though the
        // other entry has products.
        CheckoutErrors.ORDER_ATP_FAILED -> {
            // Evaluates to true only when data is non-null and every entry has a non-empty order
            // line list; an empty data list also passes, because all() on an empty list is true.
            val lines = data?.all { !it.checkoutErrorItemData.orderLines.isNullOrEmpty() } == true
            // Entries without order lines are dropped here, which gives a list of lists with one
            // inner list per data entry.
            val orderLines = data
                ?.mapNotNull { it.checkoutErrorItemData.orderLines }
                ?.map {
                    it.map {
                        val item = it.orderLineData
                        val product = item.product.searchProductFragment
                        // True only for an explicit AVAILABLE status; a missing availability or
                        // online block counts as not available.
                        var onlineStatus = product.availability?.online?.status == ProductAvailabilityStatus.AVAILABLE
                        var promotionEndAt : LocalDate? = null
                        var promotionDescription: String? = null
                        var promotionTypeDescription: String? = null
                        var promotionGroupId : String? = null
                        var promotionStartAt : LocalDate? = null
                        var promotionEndPriceDate : LocalDate? = null
                        // Set from the current price whether or not a discount exists; the amount
                        // goes through its string form into BigDecimal.
                        var promotionCustomerPrice : BigDecimal? = product.priceV2?.now?.amount?.let { BigDecimal(it.toString()) }
                        var promotionType : PromotionType? = null
                        var promotionBonusMechanism: String? = null

                        // Every promotion field stays null unless a discount is present, and each
                        // one can still be null on its own when its source field is missing.
                        product.priceV2?.discount?.let {
                            promotionEndAt = it.availability?.endDate?.let { parseDate(it) }
                            // Locale.ROOT keeps the upper-casing independent of the device locale.
                            promotionDescription = it.description?.uppercase(Locale.ROOT)
                            promotionTypeDescription = it.availability?.description
                            promotionGroupId = it.segmentId?.toString()
                            promotionStartAt = it.availability?.startDate?.let { parseDate(it) }
                            // Fall back to the promotion type when the segment type is missing or unknown
                            promotionType = it.segmentType
                                ?.let {
                                    when (it) {
                                        BonusSegmentType.AH -> PromotionType.AH
                                        BonusSegmentType.AH_ONLINE_ONLY, BonusSegmentType.AH_ONLINE_ONLY_SUBTYPE -> PromotionType.AH_ONLINE_ONLY
                                        BonusSegmentType.AH_XL -> PromotionType.AH
                                        BonusSegmentType.GALL_CUSTOMER_CARD -> PromotionType.GALL_KLANTENKAART
                                        BonusSegmentType.GALL_ONLINE_ONLY -> PromotionType.GALL_ONLINE_ONLY
                                        BonusSegmentType.BUNDEL, BonusSegmentType.DELIVERY_BUNDLE -> PromotionType.DELIVERY_BUNDLE_BONUS
                                        BonusSegmentType.BONUS_BOX -> PromotionType.BONUS_BOX
                                        BonusSegmentType.DIGITAL_SCRATCH_CARD -> PromotionType.DIGITAL_SCRATCH_CARD
                                        BonusSegmentType.PREMIUM -> PromotionType.PREMIUM
                                        BonusSegmentType.ETOS -> PromotionType.ETOS_ONLINE_ONLY
                                        BonusSegmentType.PERSONAL_BONUS -> PromotionType.AH_PERSONAL_OFFER
                                        BonusSegmentType.FREE_DELIVERY,
                                        BonusSegmentType.UNKNOWN__,
                                        BonusSegmentType.NEGATE_PREMIUM,
                                        BonusSegmentType.NEGATE_DIGITAL_SCRATCH_CARD -> PromotionType.UNKNOWN
                                    }
                                }
                                ?.takeIf {
                                    it != PromotionType.UNKNOWN
                                }
                                ?: it.promotionType?.let {
                                    when (it) {
                                        BonusPromotionType.AHONLINE -> PromotionType.AH_ONLINE_ONLY
                                        BonusPromotionType.ETOS -> PromotionType.ETOS_ONLINE_ONLY
                                        BonusPromotionType.GALL -> PromotionType.GALL_ONLINE_ONLY
                                        BonusPromotionType.GALLCARD -> PromotionType.GALL_KLANTENKAART
                                        BonusPromotionType.INCENTIVE, BonusPromotionType.NATIONAL, BonusPromotionType.PERSONAL -> PromotionType.AH
                                        BonusPromotionType.PREVIOUSLY_BOUGHT,
                                        BonusPromotionType.SPOTLIGHT,
                                        BonusPromotionType.UNKNOWN__ -> PromotionType.UNKNOWN
                                    }
                                }
                        }
                        // Each order line becomes one model, with count and available copied from
                        // the line data and the product built from the search fragment.
                        ValidationOrderLineModel(
                            product = Product2.ProductItemBuilder.build(
                                id = product.id,
                                availableOnline = onlineStatus,
                                businessType = null,
                                promotionEndAt = promotionEndAt,
                                promotionDescription = promotionDescription,
                                promotionTypeDescription = promotionTypeDescription,
                                promotionGroupId = promotionGroupId,
                                promotionStartAt = promotionStartAt,
                                promotionEndPriceDate = promotionEndPriceDate,
                                promotionCustomerPrice = promotionCustomerPrice,
                                promotionBonusMechanism = promotionBonusMechanism,
                                promotionType = promotionType,
                                brand = null,
                                isNationalBonus = product.isNationalBonus,
                                imageLink = product.imagePack?.mapNotNull { imageRendition ->
                                    imageRendition.medium?.productImageRenditionFragment?.let {
                                        ImageModel(
                                            url = it.url,
                                            width = it.width,
                                            height = it.height,
                                        )
                                    }

                                },
                                hasPromotion = product.priceV2?.discount != null,
                                isReduced = false,
                                isPromotion = product.priceV2?.discount != null,
                                isReducedByBonusMechanism = false,
                                isReducedByMultipleItemsMechanism = false,
                                isSponsored = product.isSponsored,
                                isTierdOffer = product.priceV2?.discount?.tieredOffer?.isNotEmpty(),
                                isFenvoLor = product.fenvoLorProducts?.isNotEmpty(),
                                categoryName = product.category,
                                unitQuantity = null,
                                multipleItemDiscount = product.priceV2?.discount?.multipleItemPromotion,
                                requiresAgeCheck = product.ageCheck,
                                nutriScore = product.icons?.firstNotNullOfOrNull { icon -> icon.toNutriScore() },
                                promotionAttachment = null,
                                promotionImageLink = null,
                                assortmentType = product.availability?.availabilityLabel?.let {
                                    // The label text is adjusted using whether the icons include
                                    // AVAILABLE_IN_STORE; missing icons count as false.
                                    adjustAssortmentText(
                                        it,
                                        null,
                                        product.icons?.contains(ProductIcon.AVAILABLE_IN_STORE) ?: false,
                                    )
                                },
                                assortmentStatus = product.availability?.availabilityLabel?.parseAssortmentStatus(),
                                Price = product.priceV2?.was?.amount?.let { BigDecimal(it.toString()) },
                                promotionProductCount = product.priceV2?.discount?.productCount,
                                specialBadgeList = product.icons?.map { it.labelText() },
                                attributes = product.icons?.toDaFilters(),
                                unitPriceOriginalPriceUnit = product.salesUnitSize,
                                shopType = when (product.shopType) {
                                    ProductShopType.AH -> Product2.ShopType.AH
                                    ProductShopType.ET -> Product2.ShopType.ETOS
                                    ProductShopType.GA -> Product2.ShopType.GALL
                                    ProductShopType.UNKNOWN__ -> Product2.ShopType.UNSUPPORTED
                                },
                                title = product.title.orEmpty(),
                                quantityInBundle = product.fenvoLorProducts?.sumOf { it?.quantity ?: 0 } ?: 0
                            ),
                            count = item.count,
                            available = item.available,
                        )
                    }
                }
            // True if at least one order line remains once the per-entry lists are joined.
            val hasProducts = orderLines?.flatten()?.isNotEmpty() == true
            // and() on Boolean does not short-circuit, which is harmless here because both values
            // are already computed.
            if (lines.and(hasProducts)) {
                OrderValidationModel.OrderAtpFailed(
                    orderLines = orderLines?.flatten() ?: emptyList(),
                )
            } else {
                toUnknownModel(checkoutErrorData = this)
            }
        }

        // Produces one failure per data entry; a null data list gives an empty failure list, not
        // Unknown.
        CheckoutErrors.RESTRICTED_ITEM_CHECK_FAILED -> OrderValidationModel.RestrictedItemCheckFailed(
            failures = data?.map {
                val items = it.checkoutErrorItemData
                OrderValidationModel.RestrictedItemCheckFailed.Failure(
                    category = ValidationCategory(categoryName = items.categoryName),
                    maxAmount = items.orderLines?.firstOrNull()?.orderLineData?.available ?: 0,
                )
            } ?: emptyList(),
        )

        // Unlike the minimum amount branch, missing data never yields Unknown here; each entry
        // still becomes a failure.
        CheckoutErrors.RESTRICTED_ITEM_CHECK_AMOUNT_FAILED -> OrderValidationModel.RestrictedItemCheckAmountFailed(
            failures = data?.map {
                val items = it.checkoutErrorItemData
                OrderValidationModel.RestrictedItemCheckAmountFailed.Failure(
                    category = ValidationCategory(categoryName = items.categoryName),
                    minEurosOfOtherProducts = items.minimalAmount?.amount?.toInt() ?: 0,
                )
            } ?: emptyList(),
        )

        else -> toUnknownModel(checkoutErrorData = this)
    }
}
