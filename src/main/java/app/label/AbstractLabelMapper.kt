/*
 * Maps a Product2's promotion to a label of the subclass's type T through abstract members that
 * each subclass implements. Only create has a body. It takes the product's bonus mechanism text
 * and, in a fixed order of checks, calls one mechanism-string member. The model-based members,
 * which take a discount label model and a LabelType, are not called by create. Every member
 * returns the general Marker type, and create casts the result to T. featureFlagRepository is held
 * for subclasses; create does not read it.
 */
package app.label

import app.checkout7.ActivationStatus
import app.checkout7.AmountDiscountLabelModel
import app.checkout7.ArticlePercentageDiscountLabelModel
import app.checkout7.BonusDiscountLabelModel
import app.checkout7.BundleBulkDiscountLabelModel
import app.checkout7.BundleDiscountLabelModel
import app.checkout7.BundleMixedDiscountLabelModel
import app.checkout7.DeliveryIncentiveDiscountLabelModel
import app.checkout7.FallbackDiscountLabelModel
import app.checkout7.FendaTiaDiscountLabelModel
import app.checkout7.FreeDeliveryAmountLabelModel
import app.checkout7.FreeDeliveryCountLabelModel
import app.checkout7.NPaidDiscountLabelModel
import app.checkout7.OneFreeDiscountLabelModel
import app.checkout7.OneHalfPriceDiscountLabelModel
import app.checkout7.PercentageDiscountLabelModel
import app.checkout7.PercentagePerCountDiscountLabelModel
import app.checkout7.Product2
import app.checkout7.Product2.PromotionType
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
import app.marker3.Marker
import app.remoteconfig.FeatureFlagRepository

/**
 * Turns a product's promotion into a label of the subclass's own kind (`T`): a banner, a receipt
 * section or an entry-point label. Each discount label model and each bonus mechanism form has
 * its own member, which every subclass renders in its style for the given [LabelType].
 */
abstract class AbstractLabelMapper<T : Marker>(
    val featureFlagRepository: FeatureFlagRepository,
) {

    /** The style a label takes: the shop, the card or the promotion it belongs to. */
    enum class LabelType {
        /**
         * create never picks a LabelType; it is passed only to the model-based members, which
         * render each constant in the subclass's style.
         */
        Ah, AhOnlineOnly, AhPackage, FendaTia, Bonus, QuateVel, BonusOnlineOnly, BonusPackage, Etos,
        GallPremium, New, Premium, RedeemedScratchCard, ScratchCard, ScratchCardSimple, TieredDiscount,
    }

    /**
     * The two tiered members take a count and a longUnit flag instead of a LabelType.
     */
    internal abstract fun tieredDiscountLabel(model: TieredPriceDiscountLabelModel, count: Int, longUnit: Boolean): Marker?
    internal abstract fun amountPeriodLabel(model: UnitFixedPriceDiscountLabelModel, type: LabelType): Marker?
    internal abstract fun amountCountLabel(model: WeightDiscountLabelModel, type: LabelType): Marker?
    abstract fun countAmountLabel(model: WeightFixedDiscountLabelModel, type: LabelType): Marker?
    abstract fun countValueLabel(model: XForPriceDiscountLabelModel, type: LabelType): Marker?
    abstract fun pairCountLabel(model: XPlusYFreeDiscountLabelModel, type: LabelType): Marker?
    abstract fun amountWithPeriodLabel(model: XWithReductionDiscountLabelModel, type: LabelType): Marker?
    abstract fun milesFromMechanism(mechanism: String): Marker?
    abstract fun premiumMechanismLabel(mechanism: String): Marker?
    abstract fun plainMechanismLabel(mechanism: String): Marker?
    abstract fun etosLabel(mechanism: String): Marker?
    abstract fun onlineLabel(mechanism: String): Marker?
    abstract fun newLabel(): Marker?
    abstract fun onlineCardLabel(mechanism: String): Marker?
    abstract fun onlineInfoLabel(mechanism: String): Marker?
    abstract fun premiumLabel(mechanism: String): Marker?
    abstract fun gallPremiumLabel(mechanism: String): Marker?
    abstract fun scratchCardLabel(mechanism: String, longUnit: Boolean): Marker?
    abstract fun stapelenLabel(mechanism: String): Marker?
    abstract fun countLabel(count: Int, longUnit: Boolean): Marker?
    abstract fun onlineFlaggedLabel(mechanism: String, longUnit: Boolean): Marker?
    abstract fun fixedLabel(model: FendaTiaDiscountLabelModel, type: LabelType): Marker?
    abstract fun sizeLabel(model: AmountDiscountLabelModel, type: LabelType): Marker?
    abstract fun ratioCountLabel(model: ArticlePercentageDiscountLabelModel, type: LabelType): Marker?
    abstract fun bareLabel(model: BonusDiscountLabelModel, type: LabelType): Marker?
    abstract fun wholeCountLabel(model: BundleDiscountLabelModel, type: LabelType): Marker?
    abstract fun wholeNumberLabel(model: BundleBulkDiscountLabelModel, type: LabelType): Marker?
    abstract fun decimalLabel(model: BundleMixedDiscountLabelModel, type: LabelType): Marker?
    abstract fun percentLabel(model: DeliveryIncentiveDiscountLabelModel, type: LabelType): Marker?
    abstract fun ratioLabel(model: FallbackDiscountLabelModel, type: LabelType): Marker?
    abstract fun ratingLabel(model: FreeDeliveryAmountLabelModel, type: LabelType): Marker?
    abstract fun countPeriodLabel(model: FreeDeliveryCountLabelModel, type: LabelType): Marker?
    abstract fun rangeLabel(model: NPaidDiscountLabelModel, type: LabelType): Marker?
    abstract fun newDefaultLabel(): Marker?
    abstract fun durationLabel(model: OneFreeDiscountLabelModel, type: LabelType): Marker?
    abstract fun integerLabel(model: OneHalfPriceDiscountLabelModel, type: LabelType): Marker?
    abstract fun scoreLabel(model: PercentageDiscountLabelModel, type: LabelType): Marker?
    abstract fun rangeAmountLabel(model: PercentagePerCountDiscountLabelModel, type: LabelType): Marker?
    internal abstract fun standardLabel(model: PromotionDiscountLabelModel, type: LabelType): Marker?
    internal abstract fun otherLabel(model: Route99DiscountLabelModel, type: LabelType): Marker?
    internal abstract fun simpleScratchLabel(model: ScratchCardDiscountLabelModel, type: LabelType): Marker?
    internal abstract fun tieredDiscountCountLabel(model: TieredPercentageLabelModel, count: Int, longUnit: Boolean): Marker?

    /**
     * The label of a product's bonus mechanism text; none without one. Mechanisms that pay in miles
     * and stacking (stapelen) offers have their own forms; otherwise the promotion type picks the
     * style: a scratch card (disabled once activated), the premium and Gall cards, the online-only
     * offers (AH's in the bonus style while the product is in the bonus), Etos, or the plain bonus.
     */
    @Suppress("UNCHECKED_CAST")
    fun create(product: Product2): T? {
        // A null, empty or whitespace-only mechanism yields null without calling any member.
        val mechanism = product.bonusMechanism?.takeIf { it.isNotBlank() } ?: return null
        // The order of checks matters. The miles substring is checked before the stacking flag,
        // and both before the promotion type, so a stacking or scratch-card product whose text
        // contains "Miles" still goes to milesFromMechanism.
        val label = when {
            // The match ignores case and looks for a substring anywhere, so "MILES" and "5 miles"
            // both qualify, whatever the promotion type.
            mechanism.contains("miles", ignoreCase = true) -> milesFromMechanism(mechanism)
            product.isStapelBonus -> stapelenLabel(mechanism)
            else -> when (product.promotionType) {
                // The second argument, which fills the parameter named longUnit, is true only when
                // the activation status is ACTIVATION_SUCCESS.
                PromotionType.DIGITAL_SCRATCH_CARD ->
                    scratchCardLabel(mechanism, product.activationStatus == ActivationStatus.ACTIVATION_SUCCESS)
                PromotionType.PREMIUM -> premiumLabel(mechanism)
                PromotionType.GALL_KLANTENKAART -> gallPremiumLabel(mechanism)
                // For AH online-only offers, the product's isBonus flag is passed on, so the
                // subclass can choose the bonus style while the product is in the bonus.
                PromotionType.AH_ONLINE_ONLY -> onlineFlaggedLabel(mechanism, product.isBonus)
                PromotionType.ETOS_ONLINE_ONLY -> onlineInfoLabel(mechanism)
                // Gall online-only offers and delivery-bundle bonuses share onlineLabel.
                PromotionType.GALL_ONLINE_ONLY, PromotionType.DELIVERY_BUNDLE_BONUS -> onlineLabel(mechanism)
                else -> if (product.shopType == Product2.ShopType.ETOS) etosLabel(mechanism) else plainMechanismLabel(mechanism)
            }
        }
        // The cast is unchecked. With T erased it does not check the marker's class, so a marker
        // of the wrong kind fails only where the caller uses it as T. Null passes through
        // unchanged.
        return label as T?
    }
}
