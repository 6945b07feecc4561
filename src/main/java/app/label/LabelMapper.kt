/*
 * Turns discount label models and promotion mechanism strings into ReceiptSection display models,
 * each holding a list of PromoDetail entries that pair a text (raw, string resource or plural
 * resource) with a size kind. The model-based overrides read nullable fields from the model. If
 * any field they need is null they return textOnly, a single medium Bonus entry with the model's
 * description. Otherwise they build the entries and pass them, with a LabelType, to createView,
 * which picks the section class and header. The mechanism-based overrides pass the string to
 * findPromotions and wrap the result in a fixed section; two of them first try a regex to pull out
 * structured parts.
 */
package app.label

import com.eldevex.albertheijn.R

import app.checkout7.FendaTiaDiscountLabelModel
import app.checkout7.AmountDiscountLabelModel
import app.checkout7.ArticlePercentageDiscountLabelModel
import app.checkout7.BonusDiscountLabelModel
import app.checkout7.BundleBulkDiscountLabelModel
import app.checkout7.BundleDiscountLabelModel
import app.checkout7.BundleMixedDiscountLabelModel
import app.checkout7.DeliveryIncentiveDiscountLabelModel
import app.checkout7.DiscountLabel2
import app.checkout7.FallbackDiscountLabelModel
import app.checkout7.FreeDeliveryAmountLabelModel
import app.checkout7.FreeDeliveryCountLabelModel
import app.checkout7.NPaidDiscountLabelModel
import app.checkout7.OneFreeDiscountLabelModel
import app.checkout7.OneHalfPriceDiscountLabelModel
import app.checkout7.PercentageDiscountLabelModel
import app.checkout7.PercentagePerCountDiscountLabelModel
import app.checkout7.PromotionDiscountLabelModel
import app.checkout7.Route99DiscountLabelModel
import app.checkout7.ScratchCardDiscountLabelModel
import app.checkout7.TieredPercentageLabelModel
import app.checkout7.TieredPriceDiscountLabelModel
import app.checkout7.UnitFixedPriceDiscountLabelModel
import app.checkout7.WeightDiscountLabelModel
import app.checkout7.WeightFixedDiscountLabelModel
import app.checkout7.XForPriceDiscountLabelModel
import app.checkout7.XPlusYFreeDiscountLabelModel
import app.checkout7.XWithReductionDiscountLabelModel
import app.label.AbstractLabelMapper.LabelType
import app.label.PromotionMatcher.findPromotions
import app.label.api.LabelParts.PromoDetail
import app.label.api.LabelParts.PromoDetail.PromoKind
import app.marker3.Marker
import app.label.format.formatDecimal
import app.label.format.getQuantityUnit
import app.label.format.getUnitForType
import app.label.text.QuantityString
import app.label.text.RawString
import app.label.text.ResourceString
import app.receipt.section.ReceiptSection
import app.remoteconfig.FeatureFlagRepository
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Maps labels to ReceiptSection models
 */
class LabelMapper(featureFlagRepository: FeatureFlagRepository) :
    AbstractLabelMapper<ReceiptSection>(featureFlagRepository) {

    /**
     * Both helpers read no instance state, so they sit here and need no mapper instance.
     */
    companion object {

        /**
         * The fallback used whenever a model lacks the fields its layout needs: always a plain
         * Bonus section with the raw description at size M, whatever LabelType the caller asked
         * for.
         */
        fun textOnly(label: DiscountLabel2) =
            ReceiptSection.Bonus(listOf(PromoDetail(RawString(label.description), kind = PromoKind.M)))

        /**
         * The when is used as an expression with no else branch, so adding a value to LabelType
         * stops this from compiling until the new value gets a branch. The three scratch-card
         * types map to null, and callers that pass them get null back unless they add their own
         * fallback. The online-only and package types share one header resource between the Bonus
         * and Ah variants; only the section class differs.
         */
        fun createView(type: LabelType, list: List<PromoDetail>): ReceiptSection? {
            return when (type) {
                LabelType.QuateVel -> ReceiptSection.BonusWithOutlinedHeader(ResourceString(R.string.label_bonus_box, null), list)
                LabelType.Bonus -> ReceiptSection.Bonus(list)
                LabelType.Premium -> ReceiptSection.BonusWithOutlinedHeader(ResourceString(R.string.label_premium, null), list)
                LabelType.BonusOnlineOnly -> ReceiptSection.BonusWithOutlinedHeader(ResourceString(R.string.label_online_only, null), list)
                LabelType.BonusPackage -> ReceiptSection.BonusWithOutlinedHeader(ResourceString(R.string.label_package, null), list)
                LabelType.AhOnlineOnly -> ReceiptSection.AhWithOutlinedHeader(ResourceString(R.string.label_online_only, null), list)
                LabelType.AhPackage -> ReceiptSection.AhWithOutlinedHeader(ResourceString(R.string.label_package, null), list)
                LabelType.GallPremium -> ReceiptSection.GallWithUnderlinedHeader(ResourceString(R.string.label_gall_premium, null), list)
                LabelType.Ah -> ReceiptSection.Ah(list)
                LabelType.Etos -> ReceiptSection.Etos(list)
                LabelType.FendaTia -> ReceiptSection.FendaTia(list)
                LabelType.TieredDiscount -> ReceiptSection.TieredDiscount(list)
                LabelType.New -> ReceiptSection.New(list)
                LabelType.ScratchCard -> null
                LabelType.RedeemedScratchCard -> null
                LabelType.ScratchCardSimple -> null
            }
        }

    }

    /**
     * Always renders as a TieredDiscount section, whatever type the label would otherwise have,
     * and index picks the sizes. Index 0 gives quantity M and price XXXL, index 1 gives S and XXL,
     * and any other index gives XS and XL. So the first tier is shown with the largest price.
     */
    override fun tieredDiscountLabel(label: TieredPriceDiscountLabelModel, index: Int, isVegetable: Boolean): Marker? {
        val count = label.count
        val price = label.price
        val unit = label.unitType
        val priceText =  price?.let { it.formatDecimal(true) }

        return if (count == null || priceText == null || unit == null)
            textOnly(label)
        else {
            // The unit text depends on both the vegetable flag and the count, so the same unitType
            // can read differently for different tiers.
            val uom = unit.getQuantityUnit(isVegetable ,count)

            val item = PromoDetail(
                text = ResourceString(
                    R.string.discount_tiered_article_format,
                    listOf(count, uom)
                ),
                kind = when (index) {
                    1 -> PromoKind.S
                    0 -> PromoKind.M
                    else -> PromoKind.XS
                }
            )

            // This val shadows the nullable price read above; from here on, price names the
            // PromoDetail, and the formatted number comes only from priceText.
            val price = PromoDetail(
                text = RawString(priceText),
                kind = when (index) {
                    0 -> PromoKind.XXXL
                    1 -> PromoKind.XXL
                    else -> PromoKind.XL
                }
            )

            createView(LabelType.TieredDiscount, listOf(item, price))
        }
    }

    /**
     * The unit text is requested for quantity 1, so the model's count is not read and the string
     * gets only the unit and the price, in that order.
     */
    override fun amountPeriodLabel(label: UnitFixedPriceDiscountLabelModel, type: LabelType): Marker? {
        val price = label.price
        val unit = label.unitType
        val priceText = price?.let { it.formatDecimal(true) }
        val uom = unit?.let { it.getUnitForType(1) }

        return if (priceText == null || uom == null)
            textOnly(label)
        else {
            createView(
                type,
                listOf(
                    PromoDetail(
                        ResourceString(R.string.discount_fixed_article_format, listOf(uom, priceText)),
                        kind = PromoKind.M
                    )
                )
            )
        }
    }

    /**
     * All three of count, price and unit must be present. The resource gets count, unit text and
     * price in that order, and the unit text is chosen for the actual count.
     */
    override fun amountCountLabel(label: WeightDiscountLabelModel, type: LabelType): Marker? {
        val count = label.count
        val price = label.price
        val unit = label.unitType

        val priceText =  price?.let { it.formatDecimal(true) }

        return if (count == null || priceText == null || unit == null)
            textOnly(label)
        else {
            val uom = unit.getUnitForType(count)
            createView(type,
                listOf(
                    PromoDetail(
                        ResourceString(R.string.discount_price_cents, listOf(count, uom, priceText)),
                        kind = PromoKind.M
                    )
                )
            )
        }
    }

    /**
     * Produces two entries: the per-kg price at XXXL, then the count with its unit at M.
     */
    override fun countAmountLabel(label: WeightFixedDiscountLabelModel, type: LabelType): Marker? {
        val count = label.count
        val price = label.price
        val unit = label.unitType

        // false is passed here, while most other prices pass true: formatDecimal's
        // alwaysTwoDecimals, so this price shows at most two decimals.
        val priceText =  price?.let { it.formatDecimal(false) }
        // The unit text is only computed when both count and unit exist. A null here therefore
        // covers either missing field, and a single null check below is enough.
        val uod = if (count == null || unit == null) null else unit.getUnitForType(count)

        return if (count == null || priceText == null || uod == null)
            textOnly(label)
        else {
            createView(
                type,
                listOf(
                    PromoDetail(text = ResourceString(R.string.discount_price_per_kg, listOf(priceText)), kind = PromoKind.XXXL),
                    PromoDetail(text = ResourceString(R.string.discount_count_items, listOf(count, uod)), kind = PromoKind.M)
                )
            )
        }
    }

    /**
     * The count goes into the resource text at M, while the price is shown on its own as raw text
     * at XXXL, so the number stands out.
     */
    override fun countValueLabel(label: XForPriceDiscountLabelModel, type: LabelType): Marker? {
        val count = label.count
        val price = label.price
        val priceText =  price?.let { it.formatDecimal(true) }

        return if (count == null || priceText == null)
            textOnly(label)
        else {
            createView(
                type,
                listOf(
                    PromoDetail(text = ResourceString(R.string.discount_five_for_a_price_int, listOf(count)), kind = PromoKind.M),
                    PromoDetail(text = RawString(priceText), kind = PromoKind.XXXL)
                )
            )
        }
    }

    /**
     * No price is involved. The count and the free count both go into the large XXXL entry,
     * followed by a fixed medium caption that takes no arguments.
     */
    override fun pairCountLabel(label: XPlusYFreeDiscountLabelModel, type: LabelType): Marker? {
        val count = label.count
        val free = label.freeCount

        return if (count == null || free == null)
            textOnly(label)
        else {
            createView(
                type = type,
                list = listOf(
                    PromoDetail(text = ResourceString(R.string.discount_get_free_int, listOf(count, free)), kind = PromoKind.XXXL),
                    PromoDetail(text = ResourceString(R.string.discount_get_free, null), kind = PromoKind.M)
                )
            )
        }
    }

    /**
     * Unlike the other price layouts, the value formatted here is the model's amount, not a price.
     * It goes into one medium entry together with the count and the count-dependent unit text.
     */
    override fun amountWithPeriodLabel(label: XWithReductionDiscountLabelModel, type: LabelType): Marker? {
        val count = label.count
        val amount = label.amount
        val unit = label.unitType
        val amountText = amount?.let { it.formatDecimal(true) }

        return if (count == null || amountText == null || unit == null)
            textOnly(label)
        else {
            val uom = unit.getUnitForType(count)
            createView(
                type,
                listOf(
                    PromoDetail(
                        ResourceString(R.string.discount_count_price_cents, listOf(count, uom, amountText)),
                        kind = PromoKind.M
                    )
                )
            )
        }
    }

    /**
     * This is the only mechanism method that parses the text itself. A match builds a FendaTia
     * section directly, without createView. Any other text falls back to findPromotions inside a
     * plain Bonus section.
     */
    override fun milesFromMechanism(mechanism: String): Marker? {
        // captures the spent amount and the number of miles
        val milesRegex = Regex("of (\\d*\\.?\\d+?) .* (\\d+) miles", RegexOption.IGNORE_CASE)
        val result = milesRegex.find(mechanism)
        return if (result != null) {
            // Group 0 is the full match and is skipped. For "spend of 25.00 and get 50 miles",
            // price is "25.00" and miles is "50". Because .* is greedy, miles is the last
            // space-preceded number before "miles". The price text is shown exactly as written in
            // the mechanism, not passed through formatDecimal.
            val (_, price, miles) = result.groupValues
            val spentText = PromoDetail(text = RawString(price), kind = PromoKind.XXXL)
            val milesText = PromoDetail(text = RawString("+ $miles miles"), kind = PromoKind.S)
            ReceiptSection.FendaTia(listOf(spentText, milesText))
        } else {
            val promos = findPromotions(mechanism)
            ReceiptSection.Bonus(promos)
        }
    }

    /**
     * Same promotion parsing as plainMechanismLabel, but with an outlined header from the bonus
     * resource. premiumLabel uses the premium resource instead.
     */
    override fun premiumMechanismLabel(mechanism: String): Marker? {
        val promos = findPromotions(mechanism)
        return ReceiptSection.BonusWithOutlinedHeader(ResourceString(R.string.label_bonus, null), promos)
    }

    /**
     * The simplest mechanism mapping: the parsed promotions go into a Bonus section with no
     * header.
     */
    override fun plainMechanismLabel(mechanism: String): Marker? {
        val promos = findPromotions(mechanism)
        return ReceiptSection.Bonus(promos)
    }

    /**
     * Identical to plainMechanismLabel except that the promotions land in an Etos section.
     */
    override fun etosLabel(mechanism: String): Marker? {
        val promos = findPromotions(mechanism)
        return ReceiptSection.Etos(promos)
    }

    /**
     * The "Online" header is a raw string, not a string resource, so it is shown as written.
     */
    override fun onlineLabel(mechanism: String): Marker? {
        val header = RawString("Online")
        val promotions = findPromotions(mechanism)
        return ReceiptSection.BonusWithUnderlinedHeader(header, promotions)
    }

    /**
     * Builds the New section directly, so the inferred return type is non-null ReceiptSection.New.
     * newDefaultLabel produces the same section through createView, with a nullable result type.
     */
    override fun newLabel() = ReceiptSection.New(listOf(PromoDetail(ResourceString(R.string.label_new, null), kind = PromoKind.M)))

    /**
     * Produces the same result as onlineLabel for the same mechanism.
     */
    override fun onlineCardLabel(mechanism: String): Marker? {
        val header = RawString("Online")
        val promotions = findPromotions(mechanism)
        return ReceiptSection.BonusWithUnderlinedHeader(header, promotions)
    }

    /**
     * Same underlined "Online" header as onlineLabel, but rendered in an Etos section instead of a
     * Bonus section.
     */
    override fun onlineInfoLabel(mechanism: String): Marker? {
        val header = RawString("Online")
        val promotions = findPromotions(mechanism)
        return ReceiptSection.EtosWithUnderlinedHeader(header, promotions)
    }

    /**
     * The header comes from the premium resource and the body from findPromotions. The result
     * matches what createView builds for LabelType.Premium.
     */
    override fun premiumLabel(mechanism: String): Marker? {
        val premium = findPromotions(mechanism)
        return ReceiptSection.BonusWithOutlinedHeader(ResourceString(R.string.label_premium, null), premium)
    }

    /**
     * Mirrors what createView builds for LabelType.GallPremium, with the entries taken from the
     * parsed mechanism.
     */
    override fun gallPremiumLabel(mechanism: String): Marker? {
        val galPremium = findPromotions(mechanism)
        return ReceiptSection.GallWithUnderlinedHeader(ResourceString(R.string.label_gall_premium, null), galPremium)
    }

    /**
     * Returns null for every input; neither the mechanism nor partParse is read.
     */
    override fun scratchCardLabel(mechanism: String, partParse: Boolean): Marker? = null

    override fun stapelenLabel(mechanism: String): Marker? {
        val maandpakketRegex = Regex("((\\d+ )?stapelen) (.*)", RegexOption.IGNORE_CASE)
        // For "2 stapelen 3 for 5", group 1 is "2 stapelen" and becomes the header, and group 3 is
        // "3 for 5". find can match mid-string, so any text before the optional number is dropped.
        // Text with no space after "stapelen" goes to the else branch.
        val result = maandpakketRegex.find(mechanism)
        return if (result != null) {
            // significant are second and fourth item - first is full match, second is the optional number with 'stapelen',
            // third is the number or nothing and fourth is the rest of the mechanism description
            val (_, package_type, _, mechanism) = result.groupValues
            // This mechanism is the local from the destructuring, the remainder after the header,
            // so only that part is parsed into promotions.
            val list = findPromotions(mechanism)
            ReceiptSection.BonusWithAhAngledHeader(RawString(package_type), list)
        } else {
            val list = findPromotions(mechanism)
            ReceiptSection.Bonus(list)
        }
    }

    /**
     * The number is shown at XXXL next to a plural resource chosen by the same number. The flag
     * only decides between Bonus and Ah styling.
     */
    override fun countLabel(number: Int, isCircle: Boolean): Marker? {
        val promos = listOf(
            PromoDetail(text = RawString(number.toString()), kind = PromoKind.XXXL),
            PromoDetail(text = QuantityString(R.plurals.plurals_meal, number, null), kind = PromoKind.M)
        )
        return if (isCircle) ReceiptSection.Bonus(promos) else ReceiptSection.Ah(promos)
    }

    /**
     * The promotions and the header are the same in both branches; circleStyle only swaps the
     * Bonus section for the Ah section.
     */
    override fun onlineFlaggedLabel(mechanism: String, circleStyle: Boolean): Marker? {
        val header = RawString("Online")
        val promotions = findPromotions(mechanism)
        return if (circleStyle) {
            ReceiptSection.BonusWithUnderlinedHeader(header, promotions)
        } else {
            ReceiptSection.AhWithUnderlinedHeader(header, promotions)
        }
    }

    /**
     * The price is shown on its own at XXXL, and the count goes into the miles resource at S. Both
     * fields must be present.
     */
    override fun fixedLabel(label: FendaTiaDiscountLabelModel, type: LabelType): Marker? {
        val count = label.count
        val price = label.price
        val priceText = price?.let { it.formatDecimal(true) }

        return if (count == null || priceText == null)
            textOnly(label)
        else {
            createView(
                type,
                listOf(
                    PromoDetail(
                        RawString(priceText),
                        kind = PromoKind.XXXL
                    ),
                    PromoDetail(
                        ResourceString(R.string.label_miles, listOf(count)),
                        kind = PromoKind.S
                    )
                )
            )
        }
    }

    /**
     * Only the amount is required. It is formatted with alwaysTwoDecimals = false and shown in the
     * per-kg resource at XXXL, with a fixed card caption at M.
     */
    override fun sizeLabel(label: AmountDiscountLabelModel, type: LabelType): Marker? {
        val amount = label.amount
        return if (amount == null)
            textOnly(label)
        else {
            val displayAmount = amount.formatDecimal(alwaysTwoDecimals = false)

            createView(
                type,
                listOf(
                    PromoDetail(text = ResourceString(R.string.discount_price_per_kg, listOf(displayAmount)), kind = PromoKind.XXXL),
                    PromoDetail(text = ResourceString(R.string.discount_supertarget_card, null), kind = PromoKind.M)
                )
            )
        }
    }

    /**
     * The percentage is converted with toInt. If it is a Double or Float, the fraction is dropped
     * toward zero, so 25.9 shows as 25. Both count and percentage must be present.
     */
    override fun ratioCountLabel(label: ArticlePercentageDiscountLabelModel, type: LabelType): Marker? {
        val count = label.count
        val percentage = label.percentage
        val percentageText = percentage?.toInt()
        return if (count == null || percentageText == null)
            textOnly(label)
        else {
            createView(
                type,
                listOf(
                    PromoDetail(text = ResourceString(R.string.discount_int_article, listOf(count)), kind = PromoKind.L),
                    PromoDetail(text = ResourceString(R.string.discount_percent_off, listOf(percentageText)), kind = PromoKind.M)
                )
            )
        }
    }

    /**
     * The model is not read at all; every call yields one medium gift entry in whatever section
     * createView picks for the type.
     */
    override fun bareLabel(label: BonusDiscountLabelModel, type: LabelType): Marker? {
        return createView(type,
            listOf(
                PromoDetail(text = ResourceString(R.string.discount_gift, null), kind = PromoKind.M)
            )
        )
    }

    /**
     * The count is shown as raw digits at XXXL, followed by a fixed per-article caption at M.
     */
    override fun wholeCountLabel(label: BundleDiscountLabelModel, type: LabelType): Marker? {
        val count = label.count

        return if (count == null)
            textOnly(label)
        else {
            createView(type, listOf(
                PromoDetail(text = RawString(count.toString()), kind = PromoKind.XXXL),
                PromoDetail(text = ResourceString(R.string.discount_each_article, null), kind = PromoKind.M)
            ))
        }
    }

    /**
     * Shares its first entry with decimalLabel; only the caption resource differs.
     */
    override fun wholeNumberLabel(label: BundleBulkDiscountLabelModel, type: LabelType): Marker? {
        val percentage = label.percentage
        val percentageText = percentage?.toInt()
        return if (percentageText == null)
            textOnly(label)
        else {
            // types without a section fall back to the plain text label
            createView(type, listOf(
                PromoDetail(text = ResourceString(R.string.discount_percentage, listOf(percentageText)), kind = PromoKind.XXXL),
                PromoDetail(text = ResourceString(R.string.discount_off_second_additional, null), kind = PromoKind.M)
            )) ?: textOnly(label)
        }
    }

    /**
     * Shares its first entry with wholeNumberLabel but uses the other caption resource.
     */
    override fun decimalLabel(label: BundleMixedDiscountLabelModel, type: LabelType): Marker? {
        val percentage = label.percentage
        val percentageText = percentage?.toInt()
        return if (percentageText == null)
            textOnly(label)
        else {
            // types without a section fall back to the plain text label
            createView(type, listOf(
                PromoDetail(text = ResourceString(R.string.discount_percentage, listOf(percentageText)), kind = PromoKind.XXXL),
                PromoDetail(text = ResourceString(R.string.discount_off_additional, null), kind = PromoKind.M)
            )) ?: textOnly(label)
        }
    }

    /**
     * Only the amount is read. It is always formatted with two decimals and placed in the delivery
     * resource as one medium entry.
     */
    override fun percentLabel(label: DeliveryIncentiveDiscountLabelModel, type: LabelType): Marker? {
        val amount = label.amount
        return if (amount == null)
            textOnly(label)
        else {
            val amountText = amount.formatDecimal(true)
            createView(
                type,
                listOf(PromoDetail(text = ResourceString(R.string.discount_delivery_till_amount, listOf(amountText)), kind = PromoKind.M))
            )
        }
    }

    /**
     * Never falls back to textOnly. With no price, the description becomes the only entry, but it
     * still goes through createView, so the chosen type decides the section. With a price, a
     * generic discount caption is followed by the price at XXXL.
     */
    override fun ratioLabel(label: FallbackDiscountLabelModel, type: LabelType): Marker? {
        val description = label.description
        val price = label.price

        val list = if (price == null)
            listOf(PromoDetail(text = RawString(description), kind = PromoKind.M))
        else {
            listOf(
                PromoDetail(ResourceString(R.string.discount_text, null), kind = PromoKind.M),
                PromoDetail(RawString(price.formatDecimal(true)), kind = PromoKind.XXXL)
            )
        }

        return createView(type, list)
    }

    /**
     * A missing amount gives the same result as textOnly, written inline. Otherwise a
     * free-delivery heading at L is followed by the amount text at S.
     */
    override fun ratingLabel(label: FreeDeliveryAmountLabelModel, type: LabelType): Marker? {
        val amount = label.amount
        if (amount == null) return ReceiptSection.Bonus(listOf(PromoDetail(RawString(label.description), kind = PromoKind.M)))

        val amountText = amount.formatDecimal(true)
        return createView(type, listOf(
            PromoDetail(text = ResourceString(R.string.discount_free_delivery, null), kind = PromoKind.L),
            PromoDetail(text = ResourceString(R.string.discount_till_amount, listOf(amountText)), kind = PromoKind.S)
        ))
    }

    /**
     * A missing unit makes uod null, so either a missing count or a missing unit ends in textOnly.
     */
    override fun countPeriodLabel(label: FreeDeliveryCountLabelModel, type: LabelType): Marker? {
        val count = label.count
        val unit = label.unitType

        if (count == null)
            return textOnly(label)
        else {
            val uod = unit?.let { it.getUnitForType(count) }

            return if (uod == null)
                textOnly(label)
            else {
                createView(type, listOf(
                    PromoDetail(text = ResourceString(R.string.discount_free_delivery, null), kind = PromoKind.L),
                    PromoDetail(text = ResourceString(R.string.discount_till_count, listOf(count, uod)), kind = PromoKind.S)
                ))
            }
        }
    }

    /**
     * Both counts go into a single XXXL entry, in the order count and then actualCount.
     */
    override fun rangeLabel(label: NPaidDiscountLabelModel, type: LabelType): Marker? {
        val count = label.count
        val actual_count = label.actualCount

        if (count == null || actual_count == null)
            return textOnly(label)
        else {
            return createView(type, listOf(
                PromoDetail(text = ResourceString(R.string.discount_count_pay_count, listOf(count, actual_count)), kind = PromoKind.XXXL)
            ))
        }
    }

    /**
     * Passing LabelType.New always makes createView return a ReceiptSection.New, the same section
     * that newLabel builds.
     */
    override fun newDefaultLabel() = createView(LabelType.New, listOf(PromoDetail(ResourceString(R.string.label_new, null), kind = PromoKind.M)))

    /**
     * The count is shown at XXXL through the article resource, followed by the same argument-free
     * free-item caption that pairCountLabel uses.
     */
    override fun durationLabel(label: OneFreeDiscountLabelModel, type: LabelType): Marker? {
        val count = label.count
        if (count == null) return textOnly(label)

        return createView(type, listOf(
            PromoDetail(ResourceString(R.string.discount_int_article, listOf(count)), kind = PromoKind.XXXL),
            PromoDetail(ResourceString(R.string.discount_get_free, null), kind = PromoKind.M)
        ))
    }

    /**
     * Same layout as durationLabel, but the caption announces the second item at half price.
     */
    override fun integerLabel(label: OneHalfPriceDiscountLabelModel, type: LabelType): Marker? {
        val count = label.count
        if (count == null) return textOnly(label)

        return createView(type, listOf(
            PromoDetail(text = ResourceString(R.string.discount_int_article, listOf(count)), kind = PromoKind.XXXL),
            PromoDetail(text = ResourceString(R.string.discount_second_half, null), kind = PromoKind.M)
        ))
    }

    /**
     * The percentage is converted with toInt as in the other percentage labels, then shown at XXXL
     * above the fixed card caption.
     */
    override fun scoreLabel(label: PercentageDiscountLabelModel, type: LabelType): Marker? {
        val percentage = label.percentage
        val percentageText = percentage?.toInt()
        if (percentageText == null) return textOnly(label)

        return createView(type, listOf(
            PromoDetail(text = ResourceString(R.string.discount_percentage, listOf(percentageText)), kind = PromoKind.XXXL),
            PromoDetail(text = ResourceString(R.string.discount_supertarget_card, null), kind = PromoKind.M),
        ))
    }

    /**
     * Extends the scoreLabel layout with a third small entry that carries the count. Both count
     * and percentage are required.
     */
    override fun rangeAmountLabel(label: PercentagePerCountDiscountLabelModel, type: LabelType): Marker? {
        val count = label.count
        val percentage = label.percentage
        val percentagText = percentage?.toInt()

        return if (count == null || percentagText == null)
            textOnly(label)
        else {
            createView(type, listOf(
                PromoDetail(text = ResourceString(R.string.discount_percentage, listOf(percentagText)), kind = PromoKind.XXXL),
                PromoDetail(text = ResourceString(R.string.discount_supertarget_card, null), kind = PromoKind.M),
                PromoDetail(text = ResourceString(R.string.discount_with, listOf(count)), kind = PromoKind.S)
            ))
        }
    }

    /**
     * The model is ignored; every call gives one medium generic promotion caption.
     */
    override fun standardLabel(label: PromotionDiscountLabelModel, type: LabelType): Marker? =
        createView(type, listOf(PromoDetail(ResourceString(R.string.discount_promotion, null), kind = PromoKind.M)))

    /**
     * The model is ignored, and the "99" is a fixed raw text at XXXL, placed after the
     * route-discount caption.
     */
    override fun otherLabel(label: Route99DiscountLabelModel, type: LabelType): Marker? {
        return createView(type, listOf(
            PromoDetail(ResourceString(R.string.discount_ah_route_discount, null), kind = PromoKind.M),
            PromoDetail(RawString("99"), kind = PromoKind.XXXL),
        ))
    }

    /**
     * Passes an empty list. The three scratch-card types therefore give null, and any other type
     * gives a section with no entries.
     */
    override fun simpleScratchLabel(label: ScratchCardDiscountLabelModel, type: LabelType): Marker? = createView(type, emptyList<PromoDetail>())

    /**
     * Uses the same index-to-size ladder as tieredDiscountLabel. Index 0 gives M and XXXL, index 1
     * gives S and XXL, and higher indexes give XS and XL. The result is always a TieredDiscount
     * section.
     */
    override fun tieredDiscountCountLabel(label: TieredPercentageLabelModel, index: Int, isVegetable: Boolean): Marker? {
        val count = label.count
        val percentage = label.percentage
        val unit = label.unitType
        val percentageInt = percentage?.toInt()

        return if (count == null || percentageInt == null)
            textOnly(label)
        else {
            // The unit is checked separately from count and percentage, but it leads to the same
            // textOnly result. All three fields must be present before the unit text is built.
            if (unit  == null)
                textOnly(label)
            else {
                val uod = unit.getQuantityUnit(isVegetable, count)
                return createView(LabelType.TieredDiscount, listOf(
                    PromoDetail(ResourceString(R.string.discount_tiered_article_format, listOf(count, uod)),
                        when (index) {
                            1 -> PromoKind.S
                            0 -> PromoKind.M
                            else -> PromoKind.XS
                        }),
                    PromoDetail(ResourceString(R.string.discount_percentage, listOf(percentageInt)),
                        when (index) {
                            1 -> PromoKind.XXL
                            0 -> PromoKind.XXXL
                            else -> PromoKind.XL
                        }),
                ))
            }
        }
    }

}
