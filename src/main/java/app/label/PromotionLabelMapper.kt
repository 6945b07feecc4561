/*
 * Turns discount label models and raw promotion mechanism text into EntryPointLabel values, each
 * holding UI text and, for some styles, a caption. Model-based overrides format the numbers they
 * need, such as prices, amounts, percentages and unit words, and fill a string resource with them
 * in a fixed argument order. When any needed field is null, they fall back to the model's own
 * description, shown as raw text. Every model-based result goes through the private labelOfType,
 * which picks the label subtype and caption from the LabelType, so one LabelType always gives the
 * same look whatever the text. Mechanism-based overrides wrap the given string directly, in two
 * cases first reshaping it with a regex. The class keeps no state of its own, and its companion
 * holds only functions.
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
import app.label.format.formatDecimal
import app.label.format.getQuantityUnit
import app.label.format.getUnitForType
import app.label.text.ConcatString
import app.label.text.QuantityString
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.label.ui.EntryPointLabel
import app.remoteconfig.FeatureFlagRepository

/**
 * Implements the abstract mapping hooks for the EntryPointLabel output type; the feature flag
 * repository is handed to the superclass and is not read in this class.
 */
class PromotionLabelMapper(
    featureFlagRepository: FeatureFlagRepository,
) : AbstractLabelMapper<EntryPointLabel>(featureFlagRepository) {

    override fun tieredDiscountLabel(
        label: TieredPriceDiscountLabelModel,
        limit: Int,
        pluralResources: Boolean,
    ): EntryPointLabel {
        // Fixed rather than passed in, so the result is always a TieredDiscount label, which
        // labelOfType shows as a bonus label without a caption.
        val typedLabel = LabelType.TieredDiscount

        // A price is shown with two decimals: 1.5 gives "1.50".
        val decimal = label.price?.let { it.formatDecimal(alwaysTwoDecimals = true) }

        // All three values are needed for the resource text; if any is missing, for example a tier
        // without unitType, the model description is shown instead.
        if (label.count != null &&
            decimal != null &&
            label.unitType != null
        ) {
            // pluralResources is forwarded as isGeneric, and the count selects the unit word for
            // that quantity.
            val unitText = label.unitType!!.getQuantityUnit(isGeneric = pluralResources,
                quantity = label.count!!,
            )

            // Arguments follow the resource's placeholder order of count, unit word, then price: a
            // tier with count 3 and price 2.5 passes 3, the unit word for 3 and the formatted
            // price.
            return typedLabel of ResourceString(stringResId = R.string.modal_label_tieredDiscount,
                args = listOf(
                    label.count!!,
                    unitText,
                    decimal,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    override fun amountPeriodLabel(
        label: UnitFixedPriceDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        // Price formatting forces two decimals here, as in tieredDiscountLabel.
        val decimal = label.price?.let { it.formatDecimal(alwaysTwoDecimals = true) }

        // The unit word is always taken for a quantity of one, since no count is used in this
        // method.
        val unitText = label.unitType?.let {
            it.getUnitForType(quantity = 1,
            )
        }

        // Both the price and the unit word must be present; a null price or a null unitType leads
        // to the description fallback.
        if (decimal != null &&
            unitText != null
        ) {
            // The unit comes before the price in the arguments, the reverse of the price-first
            // order in countAmountLabel.
            return typedLabel of ResourceString(stringResId = R.string.modal_specificsFixedPriceRule_label,
                args = listOf(
                    unitText,
                    decimal,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    override fun amountCountLabel(
        label: WeightDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        val decimal = label.price?.let { it.formatDecimal(alwaysTwoDecimals = true) }

        // Count, price and unit type must all be non-null; the unit word is then chosen for that
        // count.
        if (label.count != null &&
            decimal != null &&
            label.unitType != null
        ) {
            val unitText = label.unitType!!.getUnitForType(quantity = label.count!!,
            )
            // Argument order is count, then unit word, then formatted price.
            return typedLabel of ResourceString(stringResId = R.string.modal_specificsDiscountByWeight_label,
                args = listOf(
                    label.count!!,
                    unitText,
                    decimal,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    override fun countAmountLabel(
        label: WeightFixedDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        // Unlike most price labels here, this price drops trailing zeros (1.50 gives "1.5").
        val decimal = label.price?.let { it.formatDecimal(alwaysTwoDecimals = false) }

        // return@let leaves only the lambda, so a missing count yields a null unit word instead of
        // returning from the method.
        val unitText = label.unitType?.let {
            it.getUnitForType(quantity = label.count ?: return@let null,
            )
        }

        // A null count therefore fails both this check and the unit word check, and leads to the
        // description fallback.
        if (label.count != null &&
            decimal != null &&
            unitText != null
        ) {
            // Price comes first here, followed by count and unit word.
            return typedLabel of ResourceString(stringResId = R.string.modal_specificsFixedWeight_label,
                args = listOf(
                    decimal,
                    label.count!!,
                    unitText,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    override fun countValueLabel(
        label: XForPriceDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        val decimal = label.price?.let { it.formatDecimal(alwaysTwoDecimals = true) }

        // No unit is involved: only count and price must be present.
        if (label.count != null &&
            decimal != null
        ) {
            // Arguments are count, then price, so a count of 2 at a price of 3.0 passes 2 and the
            // two-decimal price.
            return typedLabel of ResourceString(stringResId = R.string.modal_specificsCountForPrice_label,
                args = listOf(
                    label.count!!,
                    decimal,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    override fun pairCountLabel(
        label: XPlusYFreeDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        // Both numbers are passed without formatting; a missing free count leads to the
        // description.
        if (label.count != null &&
            label.freeCount != null
        ) {
            return typedLabel of ResourceString(stringResId = R.string.modal_specificsRangeDiscount_label,
                args = listOf(
                    label.count!!,
                    label.freeCount!!,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    override fun amountWithPeriodLabel(
        label: XWithReductionDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        // The reduction is read from amount, not price, and is formatted with two decimals.
        val decimal = label.amount?.let { it.formatDecimal(alwaysTwoDecimals = true) }

        // As in countAmountLabel, a null count makes the unit word null without leaving the
        // method.
        val unitText = label.unitType?.let {
            it.getUnitForType(quantity = label.count ?: return@let null,
            )
        }

        if (label.count != null &&
            decimal != null &&
            unitText != null
        ) {
            // Arguments are count, the unit word for that count, and the formatted amount.
            return typedLabel of ResourceString(stringResId = R.string.modal_bonus_thresholdDiscount_label,
                args = listOf(
                    label.count!!,
                    unitText,
                    decimal,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    override fun milesFromMechanism(mechanism: String): EntryPointLabel {
        // Group 1 takes the first number after "of ", with an optional decimal part. Group 2 takes
        // the last whole number before " miles", because the greedy middle part runs as far as it
        // can. Letter case is ignored.
        val range = "of (\\d*\\.?\\d+?) .* (\\d+) miles".toRegex(RegexOption.IGNORE_CASE)

        // find returns the first match anywhere in the text, so any words before "of" are dropped
        // from the result.
        val match = range.find(mechanism)

        if (match != null) {
            val value1 = match.groupValues[1]
            val value2 = match.groupValues[2]

            // For "Spend of 2.5 at least 100 miles" the groups are "2.5" and "100", giving the raw
            // text "2.5 + 100 miles".
            return EntryPointLabel.FendaTiaLabel(RawString("$value1 + $value2 miles"))
        }

        // When the text does not fit the pattern it is shown unchanged as a bonus label, not as an
        // FendaTia label.
        return EntryPointLabel.BonusLabel(RawString(mechanism))
    }

    /**
     * The resource text is placed before the raw mechanism in one concatenated text, shown in the
     * bonus style.
     */
    override fun premiumMechanismLabel(mechanism: String): EntryPointLabel = EntryPointLabel.BonusLabel(
        text = ConcatString(
            listOf(
                ResourceString(R.string.miniModal_specificsFendaTia_mechanism),
                RawString(mechanism),
            ),
        ),
    )

    override fun plainMechanismLabel(mechanism: String): EntryPointLabel =
        EntryPointLabel.BonusLabel(RawString(mechanism))

    override fun etosLabel(mechanism: String): EntryPointLabel =
        EntryPointLabel.EtosLabel(RawString(mechanism))

    /**
     * The "Online" prefix is a fixed literal rather than a string resource; the mechanism follows
     * it in one concatenated text.
     */
    override fun onlineLabel(mechanism: String): EntryPointLabel =
        EntryPointLabel.BonusLabel(
            ConcatString(
                listOf(
                    RawString("Online"),
                    RawString(mechanism),
                ),
            ),
        )

    /**
     * Builds the NewLabel directly; newDefaultLabel reaches the same result through labelOfType.
     */
    override fun newLabel(): EntryPointLabel = EntryPointLabel.NewLabel(
        ResourceString(R.string.modal_singleStamp_label),
    )

    /**
     * Gives the same text and label style as onlineLabel.
     */
    override fun onlineCardLabel(mechanism: String): EntryPointLabel =
        EntryPointLabel.BonusLabel(
            ConcatString(
                listOf(
                    RawString("Online"),
                    RawString(mechanism),
                ),
            ),
        )

    /**
     * Uses the same "Online" prefix text as onlineLabel, but shows it in the Etos style.
     */
    override fun onlineInfoLabel(mechanism: String): EntryPointLabel = EntryPointLabel.EtosLabel(
        ConcatString(
            listOf(
                RawString("Online"),
                RawString(mechanism),
            ),
        ),
    )

    /**
     * The premium resource text is prefixed to the mechanism, whereas labelOfType uses the same
     * resource as a caption for LabelType.Premium.
     */
    override fun premiumLabel(mechanism: String): EntryPointLabel = EntryPointLabel.BonusLabel(
        ConcatString(
            listOf(
                ResourceString(R.string.model_bonusPremium),
                RawString(mechanism),
            ),
        ),
    )

    /**
     * Uses the Gall style with the premium resource as a text prefix and explicitly no caption,
     * unlike the GallPremium branch of labelOfType, which adds a caption.
     */
    override fun gallPremiumLabel(mechanism: String): EntryPointLabel = EntryPointLabel.GallLabel(
        text = ConcatString(
            listOf(
                ResourceString(R.string.model_bonusPremium),
                RawString(mechanism),
            ),
        ),
        caption = null,
    )

    override fun scratchCardLabel(
        mechanism: String,
        premiumFlagSet: Boolean,
    ): EntryPointLabel {
        val text = RawString(mechanism)

        // With the flag set, the same text is shown disabled, the style labelOfType also uses for
        // RedeemedScratchCard.
        if (premiumFlagSet) {
            return EntryPointLabel.DisabledLabel(text)
        }

        return EntryPointLabel.BonusLabel(text)
    }

    override fun stapelenLabel(mechanism: String): EntryPointLabel {
        // Group 1 is "stapelen" with an optional leading number and space, matched in any case;
        // group 3 is everything after the following space.
        val range = "((\\d+ )?stapelen) (.*)".toRegex(RegexOption.IGNORE_CASE)

        val match = range.find(mechanism)

        // Text before the match is dropped, so "Koop 2 stapelen Chips" becomes "2 stapelen Chips",
        // keeping the input's casing. Without a space and further text after the word there is no
        // match, and the mechanism is kept unchanged.
        if (match != null) {
            val amountPart = match.groupValues[1]
            val productName = match.groupValues[3]

            return EntryPointLabel.BonusLabel(RawString("$amountPart $productName"))
        }

        return EntryPointLabel.BonusLabel(RawString(mechanism))
    }

    /**
     * The plural resource picks its form from count, and a fixed resource is appended; the
     * combined text is built once, and only its wrapper depends on the flag.
     */
    override fun countLabel(
        count: Int,
        saveLabelSet: Boolean,
    ): EntryPointLabel = ConcatString(
        listOf(
            QuantityString(
                pluralResId = R.plurals.modal_ahPackageDiscount_label,
                quantity = count,
            ),
            ResourceString(R.string.modal_ahPackageDiscount_new),
        ),
    ).run {
        // Because run is inline, the return inside it leaves countLabel itself: with the flag set
        // the text gets the bonus style, otherwise the Ah style.
        if (saveLabelSet) {
            return EntryPointLabel.BonusLabel(this)
        }
        return EntryPointLabel.AhLabel(this)
    }

    /**
     * Builds the same prefix text as onlineLabel; the flag picks the bonus or the Ah style, as in
     * countLabel.
     */
    override fun onlineFlaggedLabel(
        mechanism: String,
        saveLabelSet: Boolean,
    ): EntryPointLabel = ConcatString(
        strings = listOf(
            RawString("Online"),
            RawString(mechanism),
        ),
    ).run {
        if (saveLabelSet) {
            return EntryPointLabel.BonusLabel(this)
        }
        return EntryPointLabel.AhLabel(this)
    }

    override fun fixedLabel(
        label: FendaTiaDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        val decimal = label.price?.let { it.formatDecimal(alwaysTwoDecimals = true) }

        // Only count and price are needed here.
        if (label.count != null &&
            decimal != null
        ) {
            // Price comes before count in the arguments.
            return typedLabel of ResourceString(stringResId = R.string.modal_specificsPriceForCount_mechanism,
                args = listOf(
                    decimal,
                    label.count!!,
                ),
            )
        }

        // Unlike the other model methods, this fallback uses defaultDescription rather than
        // description and skips defaultLabel, though it still reaches labelOfType through of.
        return typedLabel of RawString(label.defaultDescription)
    }

    override fun sizeLabel(
        label: AmountDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        // The amount drops trailing zeros.
        val decimal = label.amount?.let { it.formatDecimal(alwaysTwoDecimals = false) }

        // Only the amount is needed; a null amount falls back to the description.
        if (decimal != null) {
            return typedLabel of ResourceString(stringResId = R.string.modal_specificsAmountReduction_label,
                args = listOf(
                    decimal,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    override fun ratioCountLabel(
        label: ArticlePercentageDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        // The percentage is converted with toInt, so the resource always receives a whole number.
        val integer = label.percentage?.toInt()

        if (label.count != null &&
            integer != null
        ) {
            // Arguments are count, then the whole percentage.
            return typedLabel of ResourceString(stringResId = R.string.modal_specificsPercentageForCount_label,
                args = listOf(
                    label.count!!,
                    integer,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    override fun bareLabel(
        label: BonusDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        // No field of the model is read: every call gives the same default bonus resource in the
        // style of typedLabel.
        return typedLabel of ResourceString(R.string.modal_defaultBonus_mechanism)
    }

    override fun wholeCountLabel(
        label: BundleDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        // The count is the only argument; if it is null, the description is shown.
        if (label.count != null) {
            return typedLabel of ResourceString(stringResId = R.string.modal_specificsForEveryCountBonus_mechanism,
                args = listOf(
                    label.count!!,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    /**
     * A null percentage makes the whole let chain null, and the elvis then falls back to the
     * description.
     */
    override fun wholeNumberLabel(
        label: BundleBulkDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel = label.percentage?.toInt()?.let {
        typedLabel of ResourceString(stringResId = R.string.modal_sourcingBundleDiscount_mechanism,
            args = listOf(
                it,
            ),
        )
    } ?: defaultLabel(label = label, typedLabel = typedLabel)

    /**
     * Has the same shape as wholeNumberLabel, with a different resource.
     */
    override fun decimalLabel(
        label: BundleMixedDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel = label.percentage?.toInt()?.let {
        typedLabel of ResourceString(stringResId = R.string.modal_sourcingPriceDiscount_mechanism,
            args = listOf(
                it,
            ),
        )
    } ?: defaultLabel(label = label, typedLabel = typedLabel)

    /**
     * The amount is formatted without forcing two decimals, unlike ratingLabel, which forces them.
     */
    override fun percentLabel(
        label: DeliveryIncentiveDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel = label.amount?.let {
        typedLabel of ResourceString(stringResId = R.string.modal_status95MinimumReductionDiscount_mechanism,
            args = listOf(
                it.formatDecimal(alwaysTwoDecimals = false),
            ),
        )
    } ?: defaultLabel(label = label, typedLabel = typedLabel)

    /**
     * Here the price is read and formatted with two decimals.
     */
    override fun ratioLabel(
        label: FallbackDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel = label.price?.let {
        typedLabel of ResourceString(stringResId = R.string.modal_roundedAmountDiscount_label,
            args = listOf(
                it.formatDecimal(alwaysTwoDecimals = true),
            ),
        )
    } ?: defaultLabel(label = label, typedLabel = typedLabel)

    override fun ratingLabel(
        label: FreeDeliveryAmountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel = label.amount?.let {
        typedLabel of ResourceString(stringResId = R.string.modal_amountOrMoreDiscount_label,
            args = listOf(
                it.formatDecimal(alwaysTwoDecimals = true),
            ),
        )
    } ?: defaultLabel(label = label, typedLabel = typedLabel)

    override fun countPeriodLabel(
        label: FreeDeliveryCountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel = label.count?.let {
        // If unitType is null, the inner let gives null, the outer let passes that null on, and
        // the elvis uses the description; when both values are present, the inner return leaves
        // the method directly.
        label.unitType?.let { unitType ->

            val unitText = unitType.getUnitForType(quantity = it,
            )

            // Arguments are the count and the unit word chosen for that count.
            return typedLabel of ResourceString(stringResId = R.string.modal_countOrMoreDiscount_label,
                args = listOf(
                    it,
                    unitText,
                ),
            )
        }
    } ?: defaultLabel(label = label, typedLabel = typedLabel)

    override fun rangeLabel(
        label: NPaidDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        // Both count and actualCount are needed, and they are passed in that order.
        if (label.count != null &&
            label.actualCount != null
        ) {
            return typedLabel of ResourceString(stringResId = R.string.modal_specificsNPlusMForNReduction_label,
                args = listOf(
                    label.count!!,
                    label.actualCount!!,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    /**
     * Gives the same NewLabel as newLabel, built through labelOfType with LabelType.New.
     */
    override fun newDefaultLabel(): EntryPointLabel =
        LabelType.New of ResourceString(R.string.modal_singleStamp_label)

    override fun durationLabel(
        label: OneFreeDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel = label.count?.let {
        // The count is the only argument; a null count leads to the description.
        typedLabel of ResourceString(stringResId = R.string.modal_specificsFreeAtCount_label,
            args = listOf(
                it,
            ),
        )
    } ?: defaultLabel(label = label, typedLabel = typedLabel)

    override fun integerLabel(
        label: OneHalfPriceDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel = label.count?.let {
        // Has the same shape as durationLabel, with the half-price resource.
        typedLabel of ResourceString(stringResId = R.string.modal_specificsHalfPriceAtCount_label,
            args = listOf(
                it,
            ),
        )
    } ?: defaultLabel(label = label, typedLabel = typedLabel)

    override fun scoreLabel(
        label: PercentageDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel = label.percentage?.toInt()?.let {
        // Passes the percentage as a whole number from toInt.
        typedLabel of ResourceString(stringResId = R.string.modal_specificsPercentageDiscount_label,
            args = listOf(
                it,
            ),
        )
    } ?: defaultLabel(label = label, typedLabel = typedLabel)

    override fun rangeAmountLabel(
        label: PercentagePerCountDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel {
        // Uses the same whole-number conversion as ratioCountLabel.
        val integer = label.percentage?.toInt()

        if (label.count != null &&
            integer != null
        ) {
            // Arguments are count, then the whole percentage.
            return typedLabel of ResourceString(stringResId = R.string.modal_specificsPercentageReduction_label,
                args = listOf(
                    label.count!!,
                    integer,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    /**
     * Uses a fixed resource; no field of the model is read, and only typedLabel shapes the result.
     */
    override fun standardLabel(
        label: PromotionDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel = typedLabel of ResourceString(R.string.modal_labelPercentages)

    /**
     * Like standardLabel, the text is a fixed resource whatever the model holds.
     */
    override fun otherLabel(
        label: Route99DiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel = typedLabel of ResourceString(R.string.modal_labelOperational)

    /**
     * The text is likewise a fixed resource, independent of the scratch card model.
     */
    override fun simpleScratchLabel(
        label: ScratchCardDiscountLabelModel,
        typedLabel: LabelType,
    ): EntryPointLabel = typedLabel of ResourceString(R.string.modal_labelPersonalised)

    override fun tieredDiscountCountLabel(
        label: TieredPercentageLabelModel,
        limit: Int,
        pluralResources: Boolean,
    ): EntryPointLabel {
        // As in tieredDiscountLabel, the LabelType is fixed to TieredDiscount.
        val typedLabel = LabelType.TieredDiscount

        val integer = label.percentage?.toInt()

        if (label.count != null &&
            integer != null &&
            label.unitType != null
        ) {
            // pluralResources again becomes isGeneric, and the count selects the unit word.
            val unitText = label.unitType!!.getQuantityUnit(isGeneric = pluralResources,
                quantity = label.count!!,
            )
            // Arguments are count, unit word, then whole percentage, so a tier of 3 units at 25.0
            // passes 3, the unit word and 25.
            return typedLabel of ResourceString(stringResId = R.string.modal_percentageTieredDiscounts_mechanism,
                args = listOf(
                    label.count!!,
                    unitText,
                    integer,
                ),
            )
        }

        return defaultLabel(label = label, typedLabel = typedLabel)
    }

    /**
     * Holds stateless helpers shared by all overrides; being private, they are reachable only
     * inside this class.
     */
    private companion object {
        /**
         * Serves as the fallback for any model, showing label.description as raw text in the style
         * chosen by typedLabel.
         */
        fun defaultLabel(
            label: DiscountLabel2,
            typedLabel: LabelType,
        ): EntryPointLabel = labelOfType(
            typedLabel = typedLabel,
            text = RawString(label.description),
        )

        /**
         * The when is an expression without else, so each LabelType value needs a branch here, and
         * a new value fails to compile until one is added.
         */
        fun labelOfType(
            typedLabel: LabelType,
            text: UiText,
        ): EntryPointLabel = when (typedLabel) {
            LabelType.Bonus -> EntryPointLabel.BonusLabel(text)
            // QuateVel, Premium, BonusPackage and BonusOnlineOnly share the bonus style and differ
            // only by caption.
            LabelType.QuateVel -> EntryPointLabel.BonusLabel(
                text = text,
                caption = ResourceString(R.string.eyewire_quateVel),
            )
            // TieredDiscount and ScratchCard get the plain bonus style without a caption, the same
            // as Bonus.
            LabelType.TieredDiscount -> EntryPointLabel.BonusLabel(
                text = text,
            )
            LabelType.ScratchCard -> EntryPointLabel.BonusLabel(
                text = text,
            )
            LabelType.Premium -> EntryPointLabel.BonusLabel(
                text = text,
                caption = ResourceString(R.string.model_bonusPremium),
            )
            LabelType.BonusPackage -> EntryPointLabel.BonusLabel(
                text = text,
                caption = ResourceString(R.string.ah_eyeWire_bonusPackage),
            )
            LabelType.BonusOnlineOnly -> EntryPointLabel.BonusLabel(
                text = text,
                caption = ResourceString(R.string.model_bonusOnlineOnly),
            )
            // FendaTia maps to the bonus style here, not to the FendaTiaLabel that
            // milesFromMechanism creates.
            LabelType.FendaTia -> EntryPointLabel.BonusLabel(text)
            LabelType.New -> EntryPointLabel.NewLabel(text)
            // Ah, AhPackage and AhOnlineOnly share the Ah style; AhPackage reuses the BonusPackage
            // caption resource, and AhOnlineOnly the online-only caption used by BonusOnlineOnly.
            LabelType.Ah -> EntryPointLabel.AhLabel(text)
            LabelType.AhPackage -> EntryPointLabel.AhLabel(
                text = text,
                caption = ResourceString(R.string.ah_eyeWire_bonusPackage),
            )
            // GallPremium is the only branch that gives the Gall style, and it carries its own
            // caption.
            LabelType.GallPremium -> EntryPointLabel.GallLabel(
                text = text,
                caption = ResourceString(R.string.eyewire_gallPlusDiscount),
            )
            LabelType.AhOnlineOnly -> EntryPointLabel.AhLabel(
                text = text,
                caption = ResourceString(R.string.model_bonusOnlineOnly),
            )
            LabelType.Etos -> EntryPointLabel.EtosLabel(text)
            LabelType.ScratchCardSimple -> EntryPointLabel.BonusLabel(text)
            // RedeemedScratchCard is shown disabled, like scratchCardLabel when premiumFlagSet is
            // true.
            LabelType.RedeemedScratchCard -> EntryPointLabel.DisabledLabel(text)
        }

        // Shorthand for labelOfType
        infix fun LabelType.of(text: UiText): EntryPointLabel = labelOfType(
            typedLabel = this,
            text = text,
        )
    }
}
