/*
 * Turns a bonus-segments query result into promotion list items, and also serves a second job
 * chosen by the constructor id. For id 0, invoke wraps its first argument into an
 * ItemRelativePosition. For any other id, invoke walks every bonus segment in order and yields one
 * item per segment. A segment that carries a product fragment becomes a ProductItem wrapping a
 * Product2 card. A segment without one becomes an AlvoVanItem built from the segment's own fields
 * and its discount labels. Both branches share the same activation-status mapping and the private
 * toPromotionType extension at the bottom, which converts a BonusPromotionType into a
 * Product2.PromotionType.
 */
package app.offers.mapper

import bonus6.AlvoVanModel
import app.checkout7.ActivationStatus
import app.checkout7.FendaTiaDiscountLabelModel
import app.checkout7.AmountDiscountLabelModel
import app.checkout7.ArticlePercentageDiscountLabelModel
import app.checkout7.BonusDiscountLabelModel
import app.checkout7.BundleDiscountLabelModel
import app.checkout7.DeliveryIncentiveDiscountLabelModel
import app.checkout7.FallbackDiscountLabelModel
import app.checkout7.FreeDeliveryAmountLabelModel
import app.checkout7.FreeDeliveryCountLabelModel
import app.checkout7.NPaidDiscountLabelModel
import app.checkout7.NutriScoreGrade
import app.checkout7.OneFreeDiscountLabelModel
import app.checkout7.OneHalfPriceDiscountLabelModel
import app.checkout7.PercentageDiscountLabelModel
import app.checkout7.PercentagePerCountDiscountLabelModel
import app.checkout7.PromotionDiscountLabelModel
import app.checkout7.Product2
import app.checkout7.Route99DiscountLabelModel
import app.checkout7.TieredPercentageLabelModel
import app.checkout7.TieredPriceDiscountLabelModel
import app.checkout7.UnitFixedPriceDiscountLabelModel
import app.checkout7.WeightDiscountLabelModel
import app.checkout7.XForPriceDiscountLabelModel
import app.checkout7.XPlusYFreeDiscountLabelModel
import app.checkout7.XWithReductionDiscountLabelModel
import app.graphql3.BonusSegmentsQuery
import app.image.ImageModel
import app.mapping3.toProductUnit
import app.model4.BonusPromotionType
import app.model4.BonusSegmentActivationStatus
import app.model4.BonusSegmentType
import app.model4.BonusSegmentDiscountLabelCodes
import app.model4.ProductAvailabilityStatus
import app.model4.ProductIcon
import app.model4.ProductShopType
import app.promotion2.PromotionItem
import app.swipe.ItemRelativePosition
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.Locale
import kotlin.NoWhenBranchMatchedException
import nl.ah.appie.util.model.MappingException

// id 0 builds an item position, any other id maps the bonus segments of a query result
class OfferMappingFunction(@JvmField val id: Int) : (Any?, Any?) -> Any {

    /**
     * The id read here is fixed at construction, so one instance always takes the same branch.
     * With id 0 the first argument must be an Int, or the cast throws ClassCastException; the
     * second argument is passed on as null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (id) {
        0 -> ItemRelativePosition(p1 as Int, null)
        else -> {
            // Any non-zero id treats the first argument as query data; a value of any other type
            // fails this cast with ClassCastException before any mapping starts.
            val data = p1 as BonusSegmentsQuery.Data

            // map keeps the segments' order and yields exactly one item per segment, so the result
            // list is as long as bonusSegments. A segment is never dropped: when the product
            // fragment is null, the elvis-run below supplies an AlvoVanItem instead.
            data.bonusSegments.map { bonusSegment ->
                val bonusSegmentProduct = bonusSegment.product
                val bonusSegmentDiscount = bonusSegment.discount
                val bonusSegmentActivationStatus = bonusSegment.activationStatus
                val bonusSegmentAvailability = bonusSegment.availability

                (bonusSegmentProduct?.bonusProductFragment)?.let { product ->

                    val isOnline = product.availability
                        ?.online
                        ?.status == ProductAvailabilityStatus.AVAILABLE

                    // Server statuses fold into four app statuses: ACTIVATABLE and REDEEMABLE both
                    // become ACTIVATABLE, ACTIVATED and REDEEMED both become ACTIVATED, and NONE
                    // and UNKNOWN__ become UNSUPPORTED. Any status not listed reaches the else
                    // branch and throws NoWhenBranchMatchedException, which aborts the whole list,
                    // not just this segment.
                    val activationStatus = when (bonusSegmentActivationStatus) {
                        BonusSegmentActivationStatus.ACTIVATABLE,
                        BonusSegmentActivationStatus.REDEEMABLE -> ActivationStatus.ACTIVATABLE

                        BonusSegmentActivationStatus.ACTIVATED,
                        BonusSegmentActivationStatus.REDEEMED -> ActivationStatus.ACTIVATED

                        BonusSegmentActivationStatus.ASSIGNED -> ActivationStatus.ASSIGNED

                        BonusSegmentActivationStatus.NONE,
                        BonusSegmentActivationStatus.UNKNOWN__ -> ActivationStatus.UNSUPPORTED

                        else -> throw NoWhenBranchMatchedException()
                    }

                    // The bonus end date is optional. A missing discount, availability or endDate
                    // gives null, and so does text that LocalDate.parse rejects, because it only
                    // accepts ISO-8601 local dates. A bad end date therefore never fails the
                    // mapping.
                    val discountAvailability =
                        product.priceV2?.discount?.availability?.let { dateRange ->
                            dateRange.endDate?.let {
                                try {
                                    LocalDate.parse(it)
                                } catch (e: DateTimeParseException) {
                                    null
                                }
                            }
                        }

                    // Money.amount -> BigDecimal
                    val nowDecimal = product?.priceV2
                        ?.now
                        ?.moneyFragment
                        ?.amount
                        ?.let { BigDecimal(it.toString()) }

                    // The segment type is tried first. If it maps to UNKNOWN, or segmentType is
                    // null (null.takeIf passes the predicate and stays null), the elvis falls back
                    // to discount.promotionType. Example: segmentType FREE_DELIVERY gives UNKNOWN,
                    // the check rejects it, and a promotionType of GALLCARD then yields
                    // GALL_KLANTENKAART. With no discount at all, the result is null.
                    val promotionType = product.priceV2?.discount?.let { discount ->
                        discount.segmentType?.let { type ->
                            when (type) {
                                // Each subtype pair collapses to one card type: AH and AH_XL both
                                // become AH, and so on for the pairs below.
                                BonusSegmentType.AH,
                                BonusSegmentType.AH_XL -> Product2.PromotionType.AH

                                BonusSegmentType.AH_ONLINE_ONLY,
                                BonusSegmentType.AH_ONLINE_ONLY_SUBTYPE -> Product2.PromotionType.AH_ONLINE_ONLY

                                BonusSegmentType.BUNDEL,
                                BonusSegmentType.DELIVERY_BUNDLE -> Product2.PromotionType.DELIVERY_BUNDLE_BONUS

                                BonusSegmentType.BONUS_BOX -> Product2.PromotionType.BONUS_BOX

                                BonusSegmentType.ETOS -> Product2.PromotionType.ETOS_ONLINE_ONLY

                                BonusSegmentType.GALL_CUSTOMER_CARD -> Product2.PromotionType.GALL_KLANTENKAART

                                BonusSegmentType.GALL_ONLINE_ONLY -> Product2.PromotionType.GALL_ONLINE_ONLY

                                BonusSegmentType.PERSONAL_BONUS -> Product2.PromotionType.AH_PERSONAL_OFFER

                                BonusSegmentType.PREMIUM -> Product2.PromotionType.PREMIUM

                                BonusSegmentType.DIGITAL_SCRATCH_CARD -> Product2.PromotionType.DIGITAL_SCRATCH_CARD

                                // These segment types have no card type of their own. Mapping them
                                // to UNKNOWN makes the takeIf below reject them, so promotionType
                                // decides instead.
                                BonusSegmentType.FREE_DELIVERY,
                                BonusSegmentType.NEGATE_PREMIUM,
                                BonusSegmentType.NEGATE_DIGITAL_SCRATCH_CARD,
                                BonusSegmentType.UNKNOWN__,
                                -> Product2.PromotionType.UNKNOWN
                            }
                        }.takeIf { it != Product2.PromotionType.UNKNOWN }
                            ?: discount.promotionType?.toPromotionType()
                    }

                    // Notes on the card's fields. bonusStartDate is parsed without a catch, so an
                    // unparseable segment start date throws DateTimeParseException out of invoke.
                    // isBonus and isBonusPrice are both true exactly when priceV2 has a discount.
                    // isFenvoLor is true only for a non-empty list. properties keeps the last
                    // values when a code repeats. fenvoLorQuantity counts null items and null
                    // quantities as 0, so quantities 2, null and 3 sum to 5.
                    PromotionItem.ProductItem(
                        Product2(
                            availableOnline = isOnline,
                            activationStatus = activationStatus,
                            bonusEndDate = discountAvailability,
                            bonusMechanism = product.priceV2?.discount?.type?.uppercase(Locale.ROOT),
                            bonusSegmentId = bonusSegment.id,
                            bonusStartDate = LocalDate.parse(bonusSegmentAvailability.startDate),
                            brand = product.brand,
                            currentPrice = nowDecimal,
                            promotionType = promotionType,
                            extraDescriptions = bonusSegmentDiscount.extraDescriptions,
                            hasListPrice = product.hasListPrice,
                            images = product.imagePack.orEmpty().mapNotNull { imagePack ->
                                imagePack.medium?.productImage?.let { image ->
                                    ImageModel(
                                        image.url,
                                        image.width,
                                        image.height
                                    )
                                }
                            },
                            isBonus = product.priceV2?.discount != null,
                            isBonusPrice = product.priceV2?.discount != null,
                            isSample = product.isSample,
                            isSponsored = product.isSponsored ?: false,
                            isFenvoLor = product.fenvoLorProducts?.isNotEmpty() ?: false,
                            mainCategory = product.category,
                            isStapelBonus = product.priceV2?.discount?.multipleItemPromotion ?: false,
                            nix18 = product.ageCheck ?: false,
                            nutriScore = product.icons?.firstNotNullOfOrNull { icon ->
                                when (icon) {
                                    // firstNotNullOfOrNull takes the first grade icon in list
                                    // order and skips the rest. Icons [VEGAN, NUTRISCORE_C,
                                    // NUTRISCORE_A] give grade C. A list with no grade icon, or a
                                    // null list, gives null.
                                    ProductIcon.NUTRISCORE_A -> NutriScoreGrade.fromLabel("A")
                                    ProductIcon.NUTRISCORE_B -> NutriScoreGrade.fromLabel("B")
                                    ProductIcon.NUTRISCORE_C -> NutriScoreGrade.fromLabel("C")
                                    ProductIcon.NUTRISCORE_D -> NutriScoreGrade.fromLabel("D")
                                    ProductIcon.NUTRISCORE_E -> NutriScoreGrade.fromLabel("E")
                                    else -> null
                                }
                            },
                            offerStartDate = product.priceV2?.discount?.availability?.startDate?.let {
                                // The offer start date follows the same lenient rule as the bonus
                                // end date: missing or unparseable text becomes null instead of
                                // throwing.
                                try {
                                    LocalDate.parse(it)
                                } catch (e: DateTimeParseException) {
                                    null
                                }
                            },
                            orderAvailabilityDescription = product.availability?.availabilityLabel,
                            assortmentStatus = product.availability?.availabilityLabel?.let {
                                // The availability label is matched as exact text, so any
                                // difference in case or spacing falls through to UNSUPPORTED. A
                                // null label leaves assortmentStatus null rather than UNSUPPORTED.
                                when (it) {
                                    "" -> Product2.AssortmentStatus.IN_ASSORTMENT
                                    "Uit het assortiment" -> Product2.AssortmentStatus.NO_LONGER_IN_ASSORTMENT
                                    "Tijdelijk uitverkocht" -> Product2.AssortmentStatus.OUT_OF_STOCK
                                    "Alleen in de winkel" -> Product2.AssortmentStatus.NOT_IN_ASSORTMENT
                                    else -> Product2.AssortmentStatus.UNSUPPORTED
                                }
                            },
                            priceBeforeBonus = product.priceV2?.was?.moneyFragment?.amount?.let {
                                // Building from the text form keeps the digits as the amount
                                // prints them; a printed 1.99 becomes BigDecimal 1.99 with scale
                                // 2. The current price above is built the same way.
                                BigDecimal(
                                    it.toString()
                                )
                            },
                            properties = product.properties?.associateBy({ it.code }, { it.values }),
                            propertyIcons = product.icons.orEmpty().map { icon ->
                                when (icon) {
                                    // Unlike the grade lookup, this maps every icon, so the tag
                                    // list has one entry per icon, in the same order. Grade icons
                                    // and any other unlisted icon each add "onbekend". A null icon
                                    // list gives an empty list.
                                    ProductIcon.PRICE_FAVORITE -> "goedkoopje"
                                    ProductIcon.VEGETARIAN -> "vega"
                                    ProductIcon.VEGAN -> "vegan"
                                    ProductIcon.LOCALLY_PRODUCED -> "lokaal"
                                    ProductIcon.ORGANIC -> "biologisch"
                                    ProductIcon.FROZEN -> "diepvries"
                                    ProductIcon.BAKE_OFF -> "afbakken"
                                    ProductIcon.NEW -> "nieuw"
                                    ProductIcon.DISCOUNT_PACK -> "voordeelpakken"
                                    ProductIcon.PRIZE_WINNER -> "prijswinnaar"
                                    ProductIcon.XL_STORE -> "xl-winkel"
                                    else -> "onbekend"
                                }
                            },
                            salesUnitSize = product.salesUnitSize,
                            shopType = when (product.shopType) {
                                // This when has no else branch, so it must cover every
                                // ProductShopType value to compile. A new enum value then has to
                                // be given a branch here.
                                ProductShopType.AH -> Product2.ShopType.AH
                                ProductShopType.ET -> Product2.ShopType.ETOS
                                ProductShopType.GA -> Product2.ShopType.GALL
                                ProductShopType.UNKNOWN__ -> Product2.ShopType.UNSUPPORTED
                            },
                            title = product.title.orEmpty(),
                            fenvoLorQuantity = product.fenvoLorProducts?.sumOf { it?.quantity ?: 0 } ?: 0,
                            webshopId = product.id.toLong(),
                        )
                    )

                } ?: run {

                    // This branch runs only when the segment has no product fragment, so the item
                    // describes the whole segment group. Title, subtitle, prices and images come
                    // from the segment itself, and exampleHasListPrice is always false.
                    val alvoVan = AlvoVanModel(
                        id = bonusSegment.id,
                        category = bonusSegment.category,
                        bonusActivationStatus = when (bonusSegmentActivationStatus) {
                            // This mapping is the same as the product branch's; a change to either
                            // should be applied to both, or the two item kinds will disagree on
                            // the same status.
                            BonusSegmentActivationStatus.ACTIVATABLE,
                            BonusSegmentActivationStatus.REDEEMABLE -> ActivationStatus.ACTIVATABLE

                            BonusSegmentActivationStatus.ACTIVATED,
                            BonusSegmentActivationStatus.REDEEMED -> ActivationStatus.ACTIVATED

                            BonusSegmentActivationStatus.ASSIGNED -> ActivationStatus.ASSIGNED

                            BonusSegmentActivationStatus.NONE,
                            BonusSegmentActivationStatus.UNKNOWN__ -> ActivationStatus.UNSUPPORTED

                            else -> throw NoWhenBranchMatchedException()
                        },
                        discountType = bonusSegment.promotionType.toPromotionType(),
                        discountLabels = bonusSegment.discountLabels?.map { label ->

                            val priceDecimal = label.price?.let { BigDecimal(it.toString()) }
                            // Each numeric label field is converted once, up front, through its
                            // text form, and stays null when absent. Every branch below picks only
                            // the converted values its model needs.
                            val amountDecimal = label.amount?.let { BigDecimal(it.toString()) }
                            val percentageDecimal = label.percentage?.let { BigDecimal(it.toString()) }
                            // The unit goes through toProductUnit only when present; a null unit
                            // leaves unitType null for the unit-aware models.
                            val unitType = label.unit?.toProductUnit()
                            val defaultDescription = label.defaultDescription
                            val count = label.count

                            // Each label code selects one model class. Codes not listed here,
                            // including unknown ones, become a FallbackDiscountLabelModel that
                            // keeps only the price and description. A null label list gives an
                            // empty list rather than null.
                            when (label.code) {
                                BonusSegmentDiscountLabelCodes.ONE_FREE ->
                                    OneFreeDiscountLabelModel(
                                        defaultDescription = defaultDescription,
                                        count = count
                                    )

                                BonusSegmentDiscountLabelCodes.PERCENTAGE_PER_AMOUNT ->
                                    PercentagePerCountDiscountLabelModel(
                                        defaultDescription = defaultDescription,
                                        count = count,
                                        percentage = percentageDecimal
                                    )

                                BonusSegmentDiscountLabelCodes.ONE_HALF_PRICE ->
                                    OneHalfPriceDiscountLabelModel(
                                        defaultDescription = defaultDescription,
                                        count = count
                                    )

                                BonusSegmentDiscountLabelCodes.BUNDLE ->
                                    BundleDiscountLabelModel(
                                        defaultDescription = defaultDescription,
                                        count = count
                                    )

                                // The bonus label carries only its description; count, price and
                                // percentage are dropped for this code.
                                BonusSegmentDiscountLabelCodes.BONUS ->
                                    BonusDiscountLabelModel(
                                        defaultDescription = defaultDescription
                                    )

                                // N_PAID is the only code that reads actualCount; X_PLUS_Y_FREE
                                // below is the only one that reads freeCount.
                                BonusSegmentDiscountLabelCodes.N_PAID ->
                                    NPaidDiscountLabelModel(
                                        defaultDescription = defaultDescription,
                                        count = count,
                                        actualCount = label.actualCount
                                    )

                                BonusSegmentDiscountLabelCodes.FREE_DELIVERY ->
                                    FreeDeliveryCountLabelModel(
                                        defaultDescription = defaultDescription,
                                        count = count,
                                        unitType = unitType
                                    )

                                // Both delivery-amount codes keep only the amount and description;
                                // a label's count and unit are ignored for them.
                                BonusSegmentDiscountLabelCodes.FREE_DELIVERY_AMOUNT ->
                                    FreeDeliveryAmountLabelModel(
                                        amount = amountDecimal,
                                        defaultDescription = defaultDescription
                                    )

                                BonusSegmentDiscountLabelCodes.DELIVERY_INCENTIVE ->
                                    DeliveryIncentiveDiscountLabelModel(
                                        amount = amountDecimal,
                                        defaultDescription = defaultDescription
                                    )

                                BonusSegmentDiscountLabelCodes.AMOUNT ->
                                    AmountDiscountLabelModel(
                                        amount = amountDecimal,
                                        defaultDescription = defaultDescription
                                    )

                                BonusSegmentDiscountLabelCodes.PERCENTAGE ->
                                    PercentageDiscountLabelModel(
                                        percentage = percentageDecimal,
                                        defaultDescription = defaultDescription
                                    )

                                BonusSegmentDiscountLabelCodes.X_PLUS_Y_FREE ->
                                    XPlusYFreeDiscountLabelModel(
                                        count = count,
                                        freeCount = label.freeCount,
                                        defaultDescription = defaultDescription
                                    )

                                BonusSegmentDiscountLabelCodes.ARTICLE_PERCENTAGE ->
                                    ArticlePercentageDiscountLabelModel(
                                        defaultDescription = defaultDescription,
                                        count = count,
                                        percentage = percentageDecimal
                                    )

                                // The ACTION code maps to the promotion label model and keeps only
                                // the description.
                                BonusSegmentDiscountLabelCodes.ACTION ->
                                    PromotionDiscountLabelModel(
                                        defaultDescription = defaultDescription
                                    )

                                BonusSegmentDiscountLabelCodes.X_WITH_REDUCTION ->
                                    XWithReductionDiscountLabelModel(
                                        defaultDescription = defaultDescription,
                                        count = count,
                                        amount = amountDecimal,
                                        unitType = unitType
                                    )

                                BonusSegmentDiscountLabelCodes.X_FOR_Y ->
                                    XForPriceDiscountLabelModel(
                                        defaultDescription = defaultDescription,
                                        count = count,
                                        price = priceDecimal
                                    )

                                // Route99 takes the description positionally and nothing else.
                                BonusSegmentDiscountLabelCodes.ROUTE99 -> Route99DiscountLabelModel(defaultDescription)

                                // label.count here is the same value as the count read above.
                                BonusSegmentDiscountLabelCodes.FENDATIA -> FendaTiaDiscountLabelModel(
                                    defaultDescription = defaultDescription,
                                    count = label.count,
                                    price = priceDecimal
                                )

                                BonusSegmentDiscountLabelCodes.UNIT_FIXED_PRICE -> UnitFixedPriceDiscountLabelModel(
                                    defaultDescription = defaultDescription,
                                    price = priceDecimal,
                                    unitType = unitType
                                )

                                BonusSegmentDiscountLabelCodes.TIERED_PERCENT -> TieredPercentageLabelModel(
                                    defaultDescription = defaultDescription,
                                    percentage = percentageDecimal,
                                    count = count,
                                    unitType = unitType
                                )

                                // The arguments are positional, so their order must match the
                                // constructor's parameter order. Swapping count and price would
                                // not compile only if their types differ.
                                BonusSegmentDiscountLabelCodes.TIERED_PRICE -> TieredPriceDiscountLabelModel(
                                    defaultDescription,
                                    count,
                                    priceDecimal,
                                    unitType
                                )

                                // The weight label takes the same four positional arguments, in
                                // the same order, as the tiered price label.
                                BonusSegmentDiscountLabelCodes.WEIGHT -> WeightDiscountLabelModel(
                                    defaultDescription,
                                    count,
                                    priceDecimal,
                                    unitType
                                )

                                else -> FallbackDiscountLabelModel(
                                    price = priceDecimal,
                                    defaultDescription = defaultDescription
                                )
                            }
                        } ?: emptyList(),
                        discountDescription = bonusSegmentDiscount.description,
                        exampleForPrice = bonusSegment.price?.now?.moneyFragment?.amount?.let {
                            // The example prices read the segment's own price, not a product's.
                            // Each stays null when any link in the chain is missing.
                            BigDecimal(
                                it.toString()
                            )
                        },
                        exampleFromPrice = bonusSegment.price?.was?.moneyFragment?.amount?.let {
                            BigDecimal(
                                it.toString()
                            )
                        },
                        segmentDescription = bonusSegment.title,
                        subtitle = bonusSegment.subtitle,
                        salesUnitSize = bonusSegment.salesUnitSize,
                        bonusPeriodDescription = bonusSegmentAvailability.description,
                        exampleHasListPrice = false,
                        images = bonusSegment.images.map { image ->
                            ImageModel(
                                image.url,
                                image.width,
                                image.height
                            )
                        },
                        extraDescriptions = bonusSegmentDiscount.extraDescriptions,
                        bonusPeriodStartDate = try {
                            // The group start date is required: a date that doesn't parse becomes
                            // a MappingException, ending the mapping of the whole list.
                            LocalDate.parse(bonusSegmentAvailability.startDate)
                        } catch (e: DateTimeParseException) {
                            throw MappingException("missing startDate")
                        },
                        bonusPeriodEndDate = try {
                            // The group end date is optional: text that doesn't parse leaves
                            // bonusPeriodEndDate null instead of failing.
                            LocalDate.parse(bonusSegmentAvailability.endDate)
                        } catch (e: DateTimeParseException) {
                            null
                        },
                        offerStartDate = null,
                        offerId = null,
                        isStapelBonus = null,
                        isStoreOnlyPromotion = bonusSegment.storeOnly ?: false
                    )

                    // Wrapping in AlvoVanItem lets both branches produce the same PromotionItem
                    // supertype within one list.
                    PromotionItem.AlvoVanItem(alvoVan)
                }
            }
        }
    }
}

// The bonus promotion type as a card's promotion type; the product branch falls back on it and the
// bonus group takes it as its discount type.
private fun BonusPromotionType.toPromotionType(): Product2.PromotionType = when (this) {
    // Each online-only source maps to the matching card type; this is the only route to the card
    // types in the case when the segment type is UNKNOWN or missing.
    BonusPromotionType.AHONLINE -> Product2.PromotionType.AH_ONLINE_ONLY

    BonusPromotionType.ETOS -> Product2.PromotionType.ETOS_ONLINE_ONLY

    BonusPromotionType.GALL -> Product2.PromotionType.GALL_ONLINE_ONLY

    BonusPromotionType.GALLCARD -> Product2.PromotionType.GALL_KLANTENKAART

    // Incentive, national and personal promotions all show as plain AH cards here, unlike
    // PERSONAL_BONUS segments, which map to AH_PERSONAL_OFFER.
    BonusPromotionType.INCENTIVE,
    BonusPromotionType.NATIONAL,
    BonusPromotionType.PERSONAL,
    -> Product2.PromotionType.AH

    // These types have no card type. In the product branch this means the final promotionType is
    // UNKNOWN whenever the segment type also gave UNKNOWN.
    BonusPromotionType.UNKNOWN__,
    BonusPromotionType.SPOTLIGHT,
    BonusPromotionType.PREVIOUSLY_BOUGHT,
    -> Product2.PromotionType.UNKNOWN
}
