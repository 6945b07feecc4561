/*
 * Maps discount label models and raw mechanism strings to promo `Banner` values for display. Each
 * typed override checks the model fields its format string needs. When all of them are present it
 * fills a string resource through `labelForType`; otherwise it falls back to `textLabel`, which
 * shows the model's description. `labelForType` is the single place that turns a `LabelType` into
 * a banner style and header. Because of that, most visual choices follow from the caller's type.
 * The string-based overrides skip it and build fixed banner variants directly.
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
import app.marker3.Marker
import app.label.format.formatDecimal
import app.label.format.getQuantityUnit
import app.label.format.getUnitForType
import app.label.text.ConcatString
import app.label.text.QuantityString
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.remoteconfig.FeatureFlagRepository
import promo.Banner
import app.checkout7.Product2.ShopType
import bonus6.AlvoVanModel

class LabelPresenter(
    featureFlagRepository: FeatureFlagRepository
) : AbstractLabelMapper<Banner>(featureFlagRepository) {

    /**
     * Shared fallback for nearly every typed override: the model's raw `description` goes through
     * `labelForType`, so it gets the same header and style as the formatted text would have.
     */
    fun textLabel(model: DiscountLabel2, type: LabelType): Banner =
        labelForType(type, RawString(model.description))

    /**
     * A bonus group's discount labels as banners: the tiered price and percentage labels in the
     * tiered style (count, unit and price or percentage filled in when known), the others as their
     * description in [type]'s style, or in the group's shop style (Etos or bonus) when none is given.
     */
    fun shieldsFor(alvoVan: AlvoVanModel, type: LabelType?): List<Banner> {
        // `type` only affects labels outside the two tiered branches.
        val otherType = type ?: if (alvoVan.shopType == ShopType.ETOS) LabelType.Etos else LabelType.Bonus
        // Gives one banner per label, in the same order as `discountLabels`. The `as Banner` cast
        // holds because both tiered overrides in this class return results of `labelForType` or
        // `textLabel`, which are always `Banner`.
        return alvoVan.discountLabels.map { label ->
            when (label) {
                is TieredPriceDiscountLabelModel -> tieredDiscountLabel(label, label.count ?: 0, false)
                is TieredPercentageLabelModel -> tieredDiscountCountLabel(label, label.count ?: 0, false)
                else -> textLabel(label, otherType)
            } as Banner
        }
    }

    /**
     * The `when` has no `else`, so a new `LabelType` member will not compile until it is mapped
     * here. The header variants wrap `content` as the body under a fixed resource header.
     * `GallPremium` passes `content` as an argument of its format string. `ScratchCardSimple`
     * ignores `content` completely and always shows the scratch resource.
     */
    private fun labelForType(type: LabelType, content: UiText): Banner = when (type) {
        LabelType.Ah -> Banner.AhBody(content)
        LabelType.AhOnlineOnly -> Banner.AhWithOutlinedHeader(headerText = ResourceString(R.string.promobanner_online_ah_only, null), bodyText = content)
        LabelType.AhPackage -> Banner.AhWithOutlinedHeader(headerText = ResourceString(R.string.promobanner_ah_pack_ah, null), bodyText = content)
        LabelType.FendaTia -> Banner.FendaTiaBody(content)
        LabelType.Bonus -> Banner.BonusBody(content)
        LabelType.QuateVel -> Banner.BonusWithOutlinedHeader(headerText = ResourceString(R.string.promobanner_bonus_box_123, null), bodyText = content)
        LabelType.BonusOnlineOnly -> Banner.BonusWithOutlinedHeader(headerText = ResourceString(R.string.promobanner_online_ah_only, null), bodyText = content)
        LabelType.BonusPackage -> Banner.BonusWithOutlinedHeader(headerText = ResourceString(R.string.promobanner_ah_pack_ah, null), bodyText = content)
        LabelType.Etos -> Banner.EtosBody(content)
        LabelType.GallPremium -> Banner.GallBody(
            content = ResourceString(R.string.promobanner_gall_premium_format, listOf(content))
        )

        LabelType.New -> Banner.NewBody(content)
        LabelType.Premium -> Banner.BonusWithOutlinedHeader(headerText = ResourceString(R.string.promobanner_premium_card_premium, null), bodyText = content)
        LabelType.RedeemedScratchCard -> Banner.DisabledWithOutlinedHeader(headerText = ResourceString(R.string.promobanner_scratch_scratch, null), bodyText = content)
        LabelType.ScratchCard -> Banner.BonusWithOutlinedHeader(headerText = ResourceString(R.string.promobanner_scratch_scratch, null), bodyText = content)
        LabelType.ScratchCardSimple -> Banner.BonusBody(content = ResourceString(R.string.promobanner_scratch_scratch, null))
        LabelType.TieredDiscount -> Banner.TieredDiscountBody(content)
    }

    /**
     * The tiered text needs `model.count`, a formatted price and `model.unitType` together;
     * missing any one shows the description instead, still in the tiered style. The result is
     * always `LabelType.TieredDiscount` whatever the caller's context. The `count` argument is not
     * read; the count comes from the model.
     */
    override fun tieredDiscountLabel(
        model: TieredPriceDiscountLabelModel,
        count: Int,
        longUnit: Boolean
    ): Marker {
        // Built before the null checks, so the fallback banner exists even when the formatted
        // branch is used.
        val mechanism = textLabel(model, LabelType.TieredDiscount)
        val price = model.price?.let { it.formatDecimal(alwaysTwoDecimals = true) }
        return if (model.count != null && price != null && model.unitType != null) {
            // `longUnit` and the count decide which unit wording `getQuantityUnit` returns.
            val unit = model.unitType.getQuantityUnit(longUnit, model.count)
            // Format arguments are passed in the order count, unit, price.
            labelForType(LabelType.TieredDiscount, ResourceString(R.string.promobanner_tiered_discount_tiered, listOf(model.count, unit, price)))
        } else {
            mechanism
        }
    }


    /**
     * The unit is always taken for a count of 1, not from any model count, so it reads as a
     * per-single-unit period price. Format arguments are in the order unit, then price.
     */
    override fun amountPeriodLabel(model: UnitFixedPriceDiscountLabelModel, type: LabelType): Marker {
        val price = model.price?.let { it.formatDecimal(alwaysTwoDecimals = true) }
        val unit = model.unitType?.let { it.getUnitForType(1) }
        return if (price != null && unit != null) {
            labelForType(type, ResourceString(R.string.promobanner_to_periodprice_periodprice, listOf(unit, price)))
        } else {
            textLabel(model, type)
        }
    }

    /**
     * All three of count, price and unitType must be present. The unit wording follows the count,
     * and the arguments go in the order count, unit, price.
     */
    override fun amountCountLabel(model: WeightDiscountLabelModel, type: LabelType): Marker {
        val price = model.price?.let { it.formatDecimal(alwaysTwoDecimals = true) }
        val mechanism = textLabel(model, type)
        return if (model.count != null && price != null && model.unitType != null) {
            val unit = model.unitType.getUnitForType(model.count)
            labelForType(type, ResourceString(R.string.promobanner_per_price_price, listOf(model.count, unit, price)))
        } else {
            mechanism
        }
    }

    override fun countAmountLabel(model: WeightFixedDiscountLabelModel, type: LabelType): Marker {
        // Despite the name `mechanism`, this holds the formatted price, and two decimals are not
        // forced here, unlike most price labels.
        val mechanism = model.price?.let { it.formatDecimal(alwaysTwoDecimals = false) }
        // The unit needs both `unitType` and `count`, so a null count already makes `unit` null.
        val unit = model.unitType?.let { model.count?.let { count -> it.getUnitForType(count) } }
        return if (model.count != null && mechanism != null && unit != null) {
            // The argument order (price, count, unit) differs from the other weight labels.
            labelForType(type, ResourceString(R.string.promobanner_ean_hoeveelheid, listOf(mechanism, model.count, unit)))
        } else {
            textLabel(model, type)
        }
    }

    /**
     * Needs both the count and the price formatted with two decimals, passed as count then price.
     */
    override fun countValueLabel(model: XForPriceDiscountLabelModel, type: LabelType): Marker {
        val price = model.price?.let { it.formatDecimal(alwaysTwoDecimals = true) }
        return if (model.count != null && price != null) {
            labelForType(type, ResourceString(R.string.promobanner_x_for_y_price, listOf(model.count, price)))
        } else {
            textLabel(model, type)
        }
    }

    /**
     * Count and free count are passed unformatted, in that order; either being null falls back to
     * the description.
     */
    override fun pairCountLabel(model: XPlusYFreeDiscountLabelModel, type: LabelType): Marker =
        if (model.count != null && model.freeCount != null) {
            labelForType(type, ResourceString(R.string.promobanner_x_plus_y_x_plus_y, listOf(model.count, model.freeCount)))
        } else {
            textLabel(model, type)
        }

    /**
     * `amount` is formatted with two decimals, like a price. The arguments are count, unit for
     * that count, then amount.
     */
    override fun amountWithPeriodLabel(model: XWithReductionDiscountLabelModel, type: LabelType): Marker {
        val amount = model.amount?.let { it.formatDecimal(alwaysTwoDecimals = true) }
        val mechanism = textLabel(model, type)
        return if (model.count != null && amount != null && model.unitType != null) {
            val unit = model.unitType.getUnitForType(model.count)
            labelForType(type, ResourceString(R.string.promobanner_x_min_y_per_price, listOf(model.count, unit, amount)))
        } else {
            mechanism
        }
    }

    /**
     * `find` takes the first match anywhere in the text. For example, "Spaar of 2.50 met 200
     * miles" gives group 1 "2.50" and group 2 "200", so the banner reads "2.50 + 200 miles". Any
     * text around the match is dropped. Without a match the whole string is shown as a plain bonus
     * body.
     */
    override fun milesFromMechanism(mechanism: String): Marker =
        Regex("of (\\d*\\.?\\d+?) .* (\\d+) miles", RegexOption.IGNORE_CASE).find(mechanism)
            ?.let { Banner.FendaTiaBody(RawString("${it.groupValues[1]} + ${it.groupValues[2]} miles")) }
            ?: Banner.BonusBody(RawString(mechanism))

    /**
     * Always the bonus outlined style with the premium autodetect header, independent of any
     * `LabelType`.
     */
    override fun premiumMechanismLabel(mechanism: String): Marker =
        Banner.BonusWithOutlinedHeader(headerText = ResourceString(R.string.promobanner_card_premium_autodetect, null), bodyText = RawString(mechanism))

    override fun plainMechanismLabel(mechanism: String): Marker =
        Banner.BonusBody(content = RawString(mechanism))

    override fun etosLabel(mechanism: String): Marker =
        Banner.EtosBody(content = RawString(mechanism))

    /**
     * The header is a literal `RawString`, not a string resource, and the output matches
     * `onlineCardLabel` for the same input.
     */
    override fun onlineLabel(mechanism: String): Marker =
        Banner.BonusWithOutlinedHeader(RawString("Online"), RawString(mechanism))

    /**
     * Produces the same banner as `newDefaultLabel`, which reaches `Banner.NewBody` through
     * `labelForType(LabelType.New, ...)`.
     */
    override fun newLabel(): Marker =
        Banner.NewBody(ResourceString(R.string.promobanner_new, null))

    override fun onlineCardLabel(mechanism: String): Marker =
        Banner.BonusWithOutlinedHeader(RawString("Online"), RawString(mechanism))

    override fun onlineInfoLabel(mechanism: String): Marker =
        Banner.EtosWithOutlinedHeader(RawString("Online"), RawString(mechanism))

    override fun premiumLabel(mechanism: String): Marker =
        Banner.BonusWithOutlinedHeader(ResourceString(R.string.promobanner_premium_card_premium, null), RawString(mechanism))

    /**
     * The header resource and the mechanism are concatenated as separate parts. This differs from
     * `LabelType.GallPremium` in `labelForType`, which passes the content into a format string.
     */
    override fun gallPremiumLabel(mechanism: String): Marker =
        Banner.GallBody(ConcatString(listOf(ResourceString(R.string.promobanner_card_premium_gall, null), RawString(mechanism))))

    /**
     * `longUnit` true gives the same disabled style `labelForType` uses for `RedeemedScratchCard`;
     * false gives the `ScratchCard` bonus style. In both cases the mechanism is the body.
     */
    override fun scratchCardLabel(mechanism: String, longUnit: Boolean): Marker =
        if (longUnit) {
            Banner.DisabledWithOutlinedHeader(
                headerText = ResourceString(R.string.promobanner_scratch_scratch, null),
                bodyText = RawString(mechanism)
            )
        } else {
            Banner.BonusWithOutlinedHeader(ResourceString(R.string.promobanner_scratch_scratch, null), RawString(mechanism))
        }

    /**
     * Splits the text into a filled header and a body. For example, "Nu 3 stapelen extra" matches
     * from "3", so the header is "3 stapelen" and the body "extra", and the leading "Nu " is
     * dropped. The number is optional, so "stapelen gratis" gives the header "stapelen". Without a
     * match the full text becomes a bonus body.
     */
    override fun stapelenLabel(mechanism: String): Marker =
        Regex("((\\d+ )?stapelen) (.*)", RegexOption.IGNORE_CASE)
            .find(mechanism)
            ?.let { res ->
                Banner.BonusWithAhFilledHeader(RawString(res.groupValues[1]), RawString(res.groupValues[3]))
            } ?: Banner.BonusBody(RawString(mechanism))

    /**
     * The header is a plural resource chosen by `count`. `longUnit` only switches between the
     * bonus and AH outlined styles, and the body text is the same either way.
     */
    override fun countLabel(count: Int, longUnit: Boolean): Marker =
        if (longUnit) {
            Banner.BonusWithOutlinedHeader(QuantityString(R.plurals.promobanner_x_x_stuks, count, null), ResourceString(R.string.promobanner_ean_regulier, null))
        } else {
            Banner.AhWithOutlinedHeader(QuantityString(R.plurals.promobanner_x_x_stuks, count, null), ResourceString(R.string.promobanner_ean_regulier, null))
        }

    /**
     * Same literal "Online" header as `onlineLabel`; `longUnit` picks the bonus or the AH outlined
     * style.
     */
    override fun onlineFlaggedLabel(mechanism: String, longUnit: Boolean): Marker =
        if (longUnit) {
            Banner.BonusWithOutlinedHeader(RawString("Online"), RawString(mechanism))
        } else {
            Banner.AhWithOutlinedHeader(RawString("Online"), RawString(mechanism))
        }

    /**
     * The fallback uses `defaultDescription`, not `description`, so it does not go through
     * `textLabel`. Format arguments are price then count.
     */
    override fun fixedLabel(model: FendaTiaDiscountLabelModel, type: LabelType): Marker {
        val mechanism = model.price?.let { it.formatDecimal(alwaysTwoDecimals = true) }
        return if (model.count != null && mechanism != null) {
            labelForType(type, ResourceString(R.string.promobanner_fixed_price, listOf(mechanism, model.count)))
        } else {
            labelForType(type, RawString(model.defaultDescription))
        }
    }

    /**
     * Only the amount is needed; it is formatted without forcing two decimals and is the single
     * format argument.
     */
    override fun sizeLabel(model: AmountDiscountLabelModel, type: LabelType): Marker {
        val amount = model.amount?.let { it.formatDecimal(alwaysTwoDecimals = false) }
        return if (amount != null) {
            labelForType(type, ResourceString(R.string.promobanner_certificeerkaar_100, listOf(amount)))
        } else {
            textLabel(model, type)
        }
    }

    /**
     * `toInt` drops any fractional part of the percentage, so 12.5 is shown as 12.
     */
    override fun ratioCountLabel(model: ArticlePercentageDiscountLabelModel, type: LabelType): Marker =
        if (model.count != null && model.percentage != null) {
            labelForType(type, ResourceString(R.string.promobanner_xe_paar_korting8xe_paar_korting, listOf(model.count, model.percentage.toInt())))
        } else {
            textLabel(model, type)
        }

    /**
     * The model's fields are not read; the label is always the same resource in the caller's
     * style.
     */
    override fun bareLabel(model: BonusDiscountLabelModel, type: LabelType): Marker =
        labelForType(type, ResourceString(R.string.promobanner_2e_met_bonus, null))

    /**
     * Only the count is needed, passed unformatted as the single argument.
     */
    override fun wholeCountLabel(model: BundleDiscountLabelModel, type: LabelType): Marker =
        if (model.count != null) {
            labelForType(type, ResourceString(R.string.promobanner_x_voor_xx_x_voor, listOf(model.count)))
        } else {
            textLabel(model, type)
        }

    /**
     * The percentage is passed as an integer after truncation; a null percentage shows the
     * description.
     */
    override fun wholeNumberLabel(model: BundleBulkDiscountLabelModel, type: LabelType): Marker =
        if (model.percentage != null) {
            labelForType(type, ResourceString(R.string.promobanner_xx_x_voor, listOf(model.percentage.toInt())))
        } else {
            textLabel(model, type)
        }

    /**
     * Same shape as `wholeNumberLabel`: the truncated percentage is the only argument.
     */
    override fun decimalLabel(model: BundleMixedDiscountLabelModel, type: LabelType): Marker =
        if (model.percentage != null) {
            labelForType(type, ResourceString(R.string.promobanner_2e_xx_bonus, listOf(model.percentage.toInt())))
        } else {
            textLabel(model, type)
        }

    /**
     * The delivery amount is formatted without forced decimals; a null amount falls back through
     * the elvis operator to the description.
     */
    override fun percentLabel(model: DeliveryIncentiveDiscountLabelModel, type: LabelType): Marker =
        model.amount?.let { amount ->
            labelForType(type, ResourceString(R.string.promobanner_percentage_pct_card_percentage, listOf(amount.formatDecimal(alwaysTwoDecimals = false))))
        } ?: textLabel(model, type)

    /**
     * The price is formatted with two decimals and is the single argument.
     */
    override fun ratioLabel(model: FallbackDiscountLabelModel, type: LabelType): Marker =
        model.price?.let { price ->
            labelForType(type, ResourceString(R.string.promobanner_o_31_voor_per_price_per_price, listOf(price.formatDecimal(alwaysTwoDecimals = true))))
        } ?: textLabel(model, type)

    /**
     * Here the amount is formatted with two decimals, unlike `percentLabel`.
     */
    override fun ratingLabel(model: FreeDeliveryAmountLabelModel, type: LabelType): Marker =
        model.amount?.let { amount ->
            labelForType(type, ResourceString(R.string.promobanner_o_price_price, listOf(amount.formatDecimal(alwaysTwoDecimals = true))))
        } ?: textLabel(model, type)

    /**
     * The unit wording follows the count, and the arguments are count then unit.
     */
    override fun countPeriodLabel(model: FreeDeliveryCountLabelModel, type: LabelType): Marker =
        if (model.count != null && model.unitType != null) {
            val unit = model.unitType.getUnitForType(model.count)
            labelForType(type, ResourceString(R.string.promobanner_countperiod_countperiod, listOf(model.count, unit)))
        } else {
            textLabel(model, type)
        }

    /**
     * Both the count and `actualCount` are required and are passed in that order.
     */
    override fun rangeLabel(model: NPaidDiscountLabelModel, type: LabelType): Marker =
        if (model.count != null && model.actualCount != null) {
            labelForType(type, ResourceString(R.string.promobanner_caloriearm_2830_caloriearm, listOf(model.count, model.actualCount)))
        } else {
            textLabel(model, type)
        }

    /**
     * Goes through `labelForType`, so it yields the same `Banner.NewBody` as `newLabel`.
     */
    override fun newDefaultLabel(): Marker =
        labelForType(LabelType.New, ResourceString(R.string.promobanner_new, null))

    /**
     * The count is the only argument; without it the description is shown.
     */
    override fun durationLabel(model: OneFreeDiscountLabelModel, type: LabelType): Marker =
        if (model.count != null) {
            labelForType(type, ResourceString(R.string.promobanner_korting_xx_korting, listOf(model.count)))
        } else {
            textLabel(model, type)
        }

    /**
     * Same shape as `durationLabel`, with a different resource.
     */
    override fun integerLabel(model: OneHalfPriceDiscountLabelModel, type: LabelType): Marker =
        if (model.count != null) {
            labelForType(type, ResourceString(R.string.promobanner_xx_50, listOf(model.count)))
        } else {
            textLabel(model, type)
        }

    /**
     * The percentage is truncated to an integer; without it the description is shown.
     */
    override fun scoreLabel(model: PercentageDiscountLabelModel, type: LabelType): Marker =
        if (model.percentage != null) {
            labelForType(type, ResourceString(R.string.promobanner_xx_korting, listOf(model.percentage.toInt())))
        } else {
            textLabel(model, type)
        }

    /**
     * Passes the count and the truncated percentage, in that order.
     */
    override fun rangeAmountLabel(model: PercentagePerCountDiscountLabelModel, type: LabelType): Marker =
        if (model.count != null && model.percentage != null) {
            labelForType(type, ResourceString(R.string.promobanner_2e_zbonus_xx_bonus2e_met_bonus, listOf(model.count, model.percentage.toInt())))
        } else {
            textLabel(model, type)
        }

    /**
     * The model is ignored; the banner is always the fixed free-range resource.
     */
    override fun standardLabel(model: PromotionDiscountLabelModel, type: LabelType): Marker =
        labelForType(type, ResourceString(R.string.promobanner_free_range, null))

    /**
     * The model is ignored here as well.
     */
    override fun otherLabel(model: Route99DiscountLabelModel, type: LabelType): Marker =
        labelForType(type, ResourceString(R.string.promobanner_single_za_rood99, null))

    // Without a count the plain mechanism text is shown as a simple scratch card banner.
    override fun simpleScratchLabel(model: ScratchCardDiscountLabelModel, type: LabelType): Marker =
        if (type == LabelType.ScratchCardSimple) {
            labelForType(type, ResourceString(R.string.promobanner_scratch_scratch, null))
        } else {
            // The count is converted with `toInt` before formatting. When it is null, `textLabel`
            // routes through `ScratchCardSimple`, which `labelForType` maps to the scratch
            // resource alone, so the model's description does not appear.
            model.count?.let {
                labelForType(type, ResourceString(R.string.promobanner_x_x_scratchdeals, listOf(it.toInt())))
            } ?: textLabel(model, LabelType.ScratchCardSimple)
        }

    /**
     * The percentage counterpart of `tieredDiscountLabel`. It needs count, truncated percentage
     * and unit type, and is always styled as `TieredDiscount`. The `count` parameter is not read
     * here either.
     */
    override fun tieredDiscountCountLabel(model: TieredPercentageLabelModel, count: Int, longUnit: Boolean): Marker {
        val mechanism = textLabel(model, LabelType.TieredDiscount)
        val percentage = model.percentage?.toInt()
        return if (model.count != null && percentage != null && model.unitType != null) {
            val unit = model.unitType.getQuantityUnit(longUnit, model.count)
            // Format arguments are count, unit wording, then the integer percentage.
            labelForType(LabelType.TieredDiscount, ResourceString(R.string.promobanner_tiered_discount_tiered_bonus, listOf(model.count, unit, percentage)))
        } else {
            mechanism
        }
    }

}
