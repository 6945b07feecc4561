/*
 * Turns a product into small grid card view data in three passes. The first pass builds a full
 * card from purchasability, labels, a seasonal sticker and an action component that can switch to
 * an experimental quantity control. The second pass works on the built copy and hides the bonus
 * and promotion labels when they clash with an availability label. The third pass counts the
 * optional rows and rebuilds the title with one or two lines, keeping its text and styling.
 */
package productcard

import app.experiment.variation.ExperimentRegistry
import app.label.LabelPresenter
import app.label.text.UiText
import app.model.basket.PickAndMixViewData
import app.model.basket.ProductButton
import app.model.basket.SmallProductCardViewData
import app.model.basket.StickerViewData
import app.model.basket.TitleViewData
import app.model.basket.NutriScoreLabelViewData
import app.pricing2.DefaultPriceComponentViewData
import app.product.buildLabel
import app.product.getBadgeIcon
import app.product.getNote
import app.product.getPriceType
import app.product.unitPrice
import app.product.hasUnitPrice
import app.product.isPurchasable
import app.product.toAvailability
import app.product.toDeliveryInfo
import app.product.toImageGallery
import app.product.toPriceDisplay
import app.mapping3.isInAssortment
import image.source.toUrls
import listdomain.CanProductBeOrderedUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.ShoppableOrderabilityChecker

class ResponsiveProductCardViewDataMapper(
    val actionComponentViewDataMapper: ProductViewDependencies,
    val canProductBeOrderedUseCase: CanProductBeOrderedUseCase,
    val canProductBeAddedToBasketUseCase: ShoppableOrderabilityChecker,
    val isLastReservedProductUseCase: IsLastReservedProductUseCase,
    val smallLandaRoViewDataFactory: LabelPresenter,
    val availabilityLabelFactory: AvailabilityLabelFactory,
) : ResponsiveProductCardMapper {

    override fun map(params: ResponsiveProductCardViewDataMapperParams): SmallProductCardViewData {
        val product = params.product
        // These are the same three checks as in the large mapper; the combined result controls the
        // unavailable indicator, label hiding, title lines and which action component is used.
        val isProductLocked = canProductBeOrderedUseCase.isLockedProduct(product)
        val canBeAdded = canProductBeAddedToBasketUseCase.canBeOrdered(product)
        val isLastProduct = isLastReservedProductUseCase.isLastReserved(product)
        val isPurchasable = product.isPurchasable(
            isLastProduct,
            isProductLocked,
            canBeAdded,
        )

        val availabilityLabel: UiText? = availabilityLabelFactory.getAvailabilityLabel(product = product)
        // The tile needs multiple items allowed, a max quantity above 1 and the product in
        // assortment.
        val isPickAndMixTileVisible = product.isMultiplePossible && product.maxQuantity > 1 && product.isInAssortment()
        val tags = product.tags
        // Checked in order: the tag that gives EasterSticker wins over the others,
        // ChristmasSticker needs its tag plus "hint", the same tag alone gives
        // ChristmasStickerNoHint, and null tags give no sticker.
        val stickerViewData = if (tags != null && tags.contains("paasfavorieten")) {
            StickerViewData.EasterSticker
        } else if (tags != null && tags.contains("feestfavoriet") && tags.contains("hint")) {
            StickerViewData.ChristmasSticker
        } else if (tags != null && tags.contains("feestfavoriet")) {
            StickerViewData.ChristmasStickerNoHint
        } else {
            null
        }

        val promoForPickAndMix = if (isPickAndMixTileVisible) PickAndMixViewData(colorStyle = product.getPriceType()) else null
        // Both locals are kept for the title count later, which reads them before the clearing
        // pass hides either one.
        val bonusLabel = product.buildLabel()
        val landaRo = smallLandaRoViewDataFactory.create(product)

        return SmallProductCardViewData(
            images = product.images.toUrls(),
            availabilityLabelViewData = availabilityLabel,
            showAdvertisementLabel = product.isSponsored,
            pickAndMixViewData = promoForPickAndMix,
            showActivatePremiumLabel = false,
            nutriScoreLabelViewData = product.nutriScore?.let { grade -> NutriScoreLabelViewData(nutriScoreType = grade) },
            unitSizeViewData = product.getNote(),
            bonusLabelViewData = bonusLabel,
            landaRoViewData = landaRo,
            shopLogoViewData = product.getBadgeIcon(false),
            isUnavailableIndicatorVisible = isPurchasable,
            titleViewData = product.toDeliveryInfo(
                maxLines = 2,
            ),
            propertyIcons = product.toImageGallery(),
            priceComponentViewData = DefaultPriceComponentViewData(
                showAdvisedPriceLabel = product.hasUnitPrice,
                currentPriceViewData = product.toPriceDisplay(),
                originalPriceViewData = product.unitPrice,
            ),
            actionComponentViewData = run {
                // Reads the current assignments once; the experimental control is used only when
                // the product is in variantTwo of the quantity control height test and
                // isPurchasable is false.
                val pdpVariation = actionComponentViewDataMapper.observeAssignmentsUseCase.repository.assignmentsFlow.value
                if (pdpVariation.containsVariationGroup(ExperimentRegistry.BrowseProductCardQuantityControlHeight.variantTwo) && !isPurchasable) {
                    // The last reserved amount and the shoppable quantity are fetched only on this
                    // branch, because only toAvailability needs them.
                    val lastReservedProductQty = actionComponentViewDataMapper.getLastReservedProductAmountUseCase.getLastReservedAmount(product)
                    val shoppableQuantity = actionComponentViewDataMapper.getShoppableQuantityUseCase.getQuantity(product)

                    // The last two arguments are tap-area experiment flags: membership of its
                    // variantTwo group, and whether that campaign is inactive.
                    ProductButton.PlusMinQuantityControlABTest(
                        product.toAvailability(
                            lastReservedProductQty,
                            shoppableQuantity,
                            canBeAdded,
                            pdpVariation.containsVariationGroup(group = ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest.variantTwo),
                            !pdpVariation.isCampaignActive(ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest),
                        ),
                    )
                } else {
                    // Otherwise falls back to the standard availability state, the same as the
                    // large card.
                    actionComponentViewDataMapper.actionComponentViewDataMapper
                        .toAvailabilityState(product, isPurchasable, canBeAdded)
                }
            },
            initialQuantityViewData = null,
            enableRightSwipe = true,
            enableLeftSwipe = false,
            stickerViewData = stickerViewData,
            originalProduct = product,
            listName = params.listName,
            analyticsExtraMetaData = params.analyticsExtraMetaData,
        ).run {
            // The copy arguments are evaluated on the unmodified card, so the landaRo check sees
            // the original bonus label; landaRo is hidden when the product is purchasable with an
            // availability label, or when an availability label and a bonus label are both
            // present.
            this.copy(
                bonusLabelViewData = this.bonusLabelViewData.takeUnless { isPurchasable && availabilityLabel != null },
                landaRoViewData = this.landaRoViewData.takeUnless { isPurchasable && availabilityLabel != null || availabilityLabel != null && this.bonusLabelViewData != null },
            )
        }.let { gridProductCardViewData ->
            // The title gets a single line when two or more extra rows are shown
            val linesTitle = listOf(
                isPurchasable,
                availabilityLabel != null,
                bonusLabel != null,
                landaRo != null,
                gridProductCardViewData.pickAndMixViewData != null,
                gridProductCardViewData.isShowActivatePremiumLabel,
            ).count { it }.let { c ->
                if (c >= 2) {
                    // For example, a purchasable product with an availability label already gives
                    // 2, so the title drops to one line; only 0 or 1 flags keep two lines.
                    1
                } else {
                    2
                }
            }

            // Rebuilds the title rather than copying it, keeping the text, strike-through and
            // disabled state but replacing maxLines.
            gridProductCardViewData.copy(
                titleViewData = TitleViewData(
                    text = gridProductCardViewData.titleViewData.text,
                    maxLines = linesTitle,
                    isStrikeThrough = gridProductCardViewData.titleViewData.isStrikeThrough,
                    isDisabled = gridProductCardViewData.titleViewData.isDisabled,
                ),
            )
        }
    }
}
