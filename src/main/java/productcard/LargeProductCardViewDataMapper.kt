/*
 * Turns a product into the view data for a large product card. It first settles purchasability
 * from three use cases, then reads the current experiment assignments once to choose the price
 * size and the price component version. The chosen version feeds later steps: V2 hides the note
 * when other rows are present and forces a one-line title. Label choices and the row count come
 * from the same flags, so changing one rule can shift the title's line count.
 */
package productcard

import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.ExperimentRegistry
import app.experiment.variation.VariationGroupDefinition
import app.label.LabelPresenter
import app.label.text.UiText
import app.model.basket.LargeProductCardViewData
import app.model.basket.NutriScoreLabelViewData
import app.model.basket.PickAndMixViewData
import app.pricing2.DefaultPriceComponentViewData
import app.pricing2.PriceComponentViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceViewDataVersion
import app.product.buildLabel
import app.product.getBadgeIcon
import app.product.getNote
import app.product.getPriceType
import app.product.unitPrice
import app.product.hasUnitPrice
import app.product.isPurchasable
import app.product.toDeliveryInfo
import app.product.toImageGallery
import app.product.toPriceDisplay
import app.mapping3.isInAssortment
import image.source.toUrls
import listdomain.CanProductBeOrderedUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.ShoppableOrderabilityChecker

class LargeProductCardViewDataMapper(
    val actionComponentViewDataMapper: ProductAvailabilityMapper,
    val canProductBeOrderedUseCase: CanProductBeOrderedUseCase,
    val canProductBeAddedToBasketUseCase: ShoppableOrderabilityChecker,
    val isLastReservedProductUseCase: IsLastReservedProductUseCase,
    val smallLandaRoViewDataFactory: LabelPresenter,
    val availabilityLabelFactory: AvailabilityLabelFactory,
    val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
) : LargeProductCardViewDataMapperContract {

    override fun map(params: LargeProductCardViewDataMapperParams): LargeProductCardViewData {
        val product = params.product
        // The locked, orderable and last-reserved results are combined by the product's
        // isPurchasable extension, and that result drives the bonus label, the row count and the
        // action component.
        val isProductLocked = canProductBeOrderedUseCase.isLockedProduct(product)
        val canBeAdded = canProductBeAddedToBasketUseCase.canBeOrdered(product)
        val isLastProduct = isLastReservedProductUseCase.isLastReserved(product)
        val isPurchasable = product.isPurchasable(
            isLastProduct,
            isProductLocked,
            canBeAdded,
        )
        // Reads the current assignment snapshot; null means no variation group exists for this
        // campaign, which falls back to default sizing and the default component.
        val pdpPricingV2VariationGroup: VariationGroupDefinition? = observeAssignmentsUseCase().value
            .findVariationGroupForCampaign(ExperimentRegistry.LaneCardBottomLeftPriceLabelPhoneOnly)
        // Extra-small only when the flag allows it and the user is in a non-control group; for
        // example, canShowBottomLeftABTestPrice false gives SMALL whatever the assignment.
        val price = product.toPriceDisplay().copy(
            size = if (
                params.canShowBottomLeftABTestPrice &&
                pdpPricingV2VariationGroup != null &&
                !pdpPricingV2VariationGroup.isControlGroup
            ) {
                PriceDisplay.Size.EXTRA_SMALL
            } else {
                PriceDisplay.Size.SMALL
            },
        )
        val unitPrice = product.unitPrice
        val hasUnitPrice = product.hasUnitPrice
        // Checked top to bottom: variantTwo yields V1 and variantThree yields V2, while the
        // control group, other variants, no group or a false flag all yield the default component.
        val priceComponentViewData: PriceComponentViewData = when {
            params.canShowBottomLeftABTestPrice &&
                pdpPricingV2VariationGroup != null &&
                pdpPricingV2VariationGroup.id == ExperimentRegistry.LaneCardBottomLeftPriceLabelPhoneOnly.variantTwo.id -> {
                PriceViewDataVersion
                    .V1(
                        showAdvisedPriceLabel = hasUnitPrice,
                        currentPriceViewData = price,
                        originalPriceViewData = unitPrice,
                    )
            }
            params.canShowBottomLeftABTestPrice &&
                pdpPricingV2VariationGroup != null &&
                pdpPricingV2VariationGroup.id == ExperimentRegistry.LaneCardBottomLeftPriceLabelPhoneOnly.variantThree.id -> {
                PriceViewDataVersion
                    .V2(
                        showAdvisedPriceLabel = hasUnitPrice,
                        currentPriceViewData = price,
                        originalPriceViewData = unitPrice,
                    )
            }
            else -> {
                DefaultPriceComponentViewData(
                    showAdvisedPriceLabel = hasUnitPrice,
                    currentPriceViewData = price,
                    originalPriceViewData = unitPrice,
                )
            }
        }
        val availabilityLabel: UiText? = availabilityLabelFactory
            .getAvailabilityLabel(product = product)

        val maxQuantity = product.maxQuantity
        val isMultiplePossible = product.isMultiplePossible
        // Needs multiple items allowed, a max quantity of at least 2 and the product in
        // assortment; a max of 1 hides the tile.
        val isPickAndMixTileVisible = isMultiplePossible && maxQuantity > 1 && product.isInAssortment()

        // The bonus label is dropped only when the product is purchasable and also has an
        // availability label, which leaves that row to the availability text.
        val bonusLabel =
            if (isPurchasable && availabilityLabel != null) null else product.buildLabel()

        // With V2 the note is shown only when no availability label, bonus label or pick-and-mix
        // tile competes for space; every other component gets the note.
        val note = if (priceComponentViewData is PriceViewDataVersion.V2) {
            if (availabilityLabel == null && bonusLabel == null && !isPickAndMixTileVisible) {
                product.getNote()
            } else {
                null
            }
        } else {
            product.getNote()
        }

        val productActionViewData = actionComponentViewDataMapper
            .toAvailabilityState(product, isPurchasable, canBeAdded)

        val isSponsored = product.isSponsored
        // Counts how many of six optional rows are set; for example, a purchasable product with an
        // availability label has a null bonus label, so with a note and nothing else the count is
        // 3.
        val rowCount = listOf(
            isPurchasable,
            availabilityLabel != null,
            note != null,
            isSponsored,
            bonusLabel != null,
            isPickAndMixTileVisible,
        ).count { it }

        // The title gets a single line when two or more extra rows are shown
        val largeProductCardTitleMaxLines = if (priceComponentViewData !is PriceViewDataVersion.V2 && rowCount < 2) {
            // Reached only for non-V2 components with a count of 0 or 1; a V2 component gets a
            // single line even when no extra rows are shown.
            2
        } else {
            1
        }

        // The pick-and-mix tile takes its colour style from the product's price type.
        val promoForPickAndMix = if (isPickAndMixTileVisible) PickAndMixViewData(colorStyle = product.getPriceType()) else null

        // The shop badge is requested inverted here, and the title's maxLines comes from the count
        // above.
        return LargeProductCardViewData(
            images = product.images.toUrls(),
            availabilityLabelViewData = availabilityLabel,
            showAdvertisementLabel = isSponsored,
            pickAndMixViewData = promoForPickAndMix,
            showActivatePremiumLabel = false,
            nutriScoreLabelViewData = product.nutriScore?.let { grade -> NutriScoreLabelViewData(nutriScoreType = grade) },
            unitSizeViewData = note,
            bonusLabelViewData = bonusLabel,
            landaRoViewData = smallLandaRoViewDataFactory.create(product),
            shopLogoViewData = product.getBadgeIcon(isInverted = true),
            isUnavailableIndicatorVisible = isPurchasable,
            titleViewData = product.toDeliveryInfo(
                maxLines = largeProductCardTitleMaxLines,
            ),
            propertyIcons = product.toImageGallery(),
            priceComponentViewData = priceComponentViewData,
            actionComponentViewData = productActionViewData,
            originalProduct = product,
            listName = params.listName,
            analyticsExtraMetaData = params.analyticsExtraMetaData,
        )
    }
}
