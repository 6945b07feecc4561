package offers.mapping

import app.checkout7.Product2
import app.experiment.variation.ExperimentRegistry
import app.label.LabelPresenter
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.model.basket.BonusLabelViewData
import app.model.basket.ChevronIconViewData
import app.model.basket.TitleViewData
import app.offers.AlvoVanBelvaTraOfferModel
import app.offers.BelvaTraItem
import app.offers.ProductBelvaTraOfferModel
import app.pricing2.PriceDisplay
import app.product.buildLabel
import app.product.getNote
import app.product.toAvailability
import app.quantity2.PlusMinViewData
import bonus6.AlvoVanModel
import com.eldevex.albertheijn.R
import experiments.Assignment
import productcard.AvailabilityLabelFactory
import promo.Banner
import style.ColorStyle
import app.checkout7.Product2.ShopType
import app.product.toDeliveryInfo as titleLines

/** The price an offer card shows. */
typealias ResolvedPrice = PriceDisplay

/**
 * The parts of a bonus group's offer card, as the bonus lanes' group card shows them: the example
 * price, the group's title, its bonus period as the label, in the Etos or bonus colour.
 */
object AlvoVanViewDataMapper {
    fun resolvePrice(alvoVan: AlvoVanModel): ResolvedPrice? =
        alvoVan.exampleForPrice?.let { PriceDisplay(it, alvoVan.colorStyle()) }

    fun titleViewData(alvoVan: AlvoVanModel, titleLimit: Int): TitleViewData =
        TitleViewData(alvoVan.segmentDescription.orEmpty(), titleLimit, false, false)

    fun bonusLabelViewData(alvoVan: AlvoVanModel): BonusLabelViewData? = alvoVan.toBonusLabelViewData()
}

private fun AlvoVanModel.colorStyle() = if (shopType == ShopType.ETOS) ColorStyle.Etos else ColorStyle.Bonus

/** The group's bonus period as its label. */
fun AlvoVanModel.toBonusLabelViewData(): BonusLabelViewData? =
    bonusPeriodDescription?.takeIf { it.isNotBlank() }?.let { BonusLabelViewData(RawString(it), colorStyle()) }

/** The product's offer text as its label. */
fun ProductBelvaTraOfferModel.toBonusLabelViewData(): BonusLabelViewData? = product.buildLabel()

/** The chevron of a group's card, which opens the group's products. */
fun AlvoVanBelvaTraOfferModel.toChevronDetailViewData(): ChevronIconViewData =
    ChevronIconViewData(alvoVan.colorStyle(), RawString(alvoVan.segmentDescription.orEmpty()))

/** A won offer's card keeps the plain border. */
object DescriptionBadge {
    fun default(): ColorStyle? = null
}

/** The shield of a won offer: a group's first discount label, a product's label. */
fun LabelPresenter.bannerFor(model: BelvaTraItem): Banner? = when (model) {
    is AlvoVanBelvaTraOfferModel -> shieldsFor(model.alvoVan, null).firstOrNull()
    is ProductBelvaTraOfferModel -> create(model.product)
}

/** A product's availability label (its amount in the basket first). */
fun AvailabilityLabelFactory.getProductLabel(product: Product2, lastReservedAmount: Int, minOrderQuantity: Int): UiText? =
    getAvailabilityLabel(product)

/** The product's title on its card. */
fun Product2.titleViewData(titleLimit: Int): TitleViewData = titleLines(maxLines = titleLimit)

/** The product's note (its unit size) under the title. */
fun Product2.toDeliveryInfo(titleLimit: Int, isOrderable: Boolean): RawString? = getNote()

/**
 * The product's quantity control as the small product card builds it: the amount in the list, plus
 * while it can be ordered, the tap area and icon size of the assignments' quantity control test.
 */
fun Product2.quantity(lastReservedAmount: Int, minOrderQuantity: Int, isOrderable: Boolean, shoppingList: Assignment): PlusMinViewData =
    toAvailability(
        lastReservedAmount,
        minOrderQuantity,
        isOrderable,
        shoppingList.containsVariationGroup(group = ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest.variantTwo),
        !shoppingList.isCampaignActive(ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest),
    )
