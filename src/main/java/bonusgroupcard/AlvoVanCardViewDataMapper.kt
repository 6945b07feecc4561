package bonusgroupcard

import app.campaign2.ObserveAssignmentsUseCase
import app.checkout7.Product2.PromotionType
import app.checkout7.Product2.ShopType
import app.experiment.variation.ExperimentRegistry
import app.label.AbstractLabelMapper.LabelType
import app.label.LabelPresenter
import app.label.text.RawString
import app.model.basket.BonusLabelViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import bonus.AlvoVanCardViewData
import bonus.LargeOfferAlvoVanCardViewData
import image.source.toUrls
import productcard.AvailabilityLabelFactory
import style.ColorStyle
import app.bonus.card.ExampleDescriptionViewData as ExampleDescription

/**
 * Builds the large bonus group card a lane shows: the example product's price (the list price
 * beside it when the group has one), the group's title and example text, its first discount label
 * as the shield, the bonus period and the store-only label. Premium groups show their example price
 * to members only. A lane card has no activation button and is always clickable.
 */
class AlvoVanCardViewDataMapper(
    val smallLandaRoViewDataFactory: LabelPresenter,
    val availabilityLabelFactory: AvailabilityLabelFactory,
    val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
) {

    fun map(request: AlvoVanCardRequest): AlvoVanCardViewData {
        val alvoVan = request.alvoVan
        val isEtos = alvoVan.shopType == ShopType.ETOS
        val colorStyle = if (isEtos) ColorStyle.Etos else ColorStyle.Bonus
        // As on the product cards, a non-control group of the bottom-left price experiment gets
        // the extra small price.
        val variationGroup = observeAssignmentsUseCase().value
            .findVariationGroupForCampaign(ExperimentRegistry.LaneCardBottomLeftPriceLabelPhoneOnly)
        val priceSize = if (
            request.canShowBottomLeftABTestPrice && variationGroup != null && !variationGroup.isControlGroup
        ) {
            PriceDisplay.Size.EXTRA_SMALL
        } else {
            PriceDisplay.Size.SMALL
        }
        val showsPrice = request.isMember || alvoVan.discountType != PromotionType.PREMIUM
        return LargeOfferAlvoVanCardViewData(
            images = alvoVan.images.orEmpty().toUrls(),
            examplePrice = alvoVan.exampleForPrice?.takeIf { showsPrice }
                ?.let { PriceDisplay(it, colorStyle, priceSize) },
            examplePriceOriginal = alvoVan.exampleFromPrice?.takeIf { showsPrice && alvoVan.exampleHasListPrice }
                ?.let(::PriceOriginalViewData),
            titleViewData = TitleViewData(alvoVan.segmentDescription.orEmpty(), 2, false, false),
            exampleDescription = alvoVan.exampleText?.takeIf { it.isNotBlank() }
                ?.let { ExampleDescription(RawString(it), 1) },
            landaRoViewData = alvoVan.discountLabels.firstOrNull()?.let {
                smallLandaRoViewDataFactory.textLabel(it, if (isEtos) LabelType.Etos else LabelType.Bonus)
            },
            bonusLabelViewData = alvoVan.bonusPeriodDescription?.takeIf { it.isNotBlank() }
                ?.let { BonusLabelViewData(RawString(it), colorStyle) },
            chevronViewData = null,
            buttonViewData = null,
            clickable = true,
            availabilityLabel = availabilityLabelFactory.getBonusLabel(alvoVan),
            originalAlvoVan = alvoVan,
            listName = request.listName.orEmpty(),
        )
    }
}
