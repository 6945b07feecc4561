/*
 * Maps a product to view data for the small card shown in lanes. It reads the current experiment
 * assignments and the basket quantities for the product, then builds a card whose action area is
 * always a plus-minus quantity control. Unlike the grid and large mappers, it has no title, bonus
 * label or sticker, and it never reads canShowBottomLeftABTestPrice.
 */
package productcard

import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.ExperimentRegistry
import app.label.LabelPresenter
import app.label.text.RawString
import app.label.text.UiText
import app.model.basket.LaneSmallProductCardViewData
import app.pricing2.DefaultPriceComponentViewData
import app.pricing2.PriceDisplay
import app.product.getNote
import app.product.unitPrice
import app.product.hasUnitPrice
import app.product.toAvailability
import app.product.toImageGallery
import app.product.toPriceDisplay
import image.source.toUrls
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.ShoppableOrderabilityChecker
import promo.Banner

class SmallProductCardViewDataMapper constructor(
    val canProductBeAddedToBasketUseCase: ShoppableOrderabilityChecker,
    val getShoppableQuantityUseCase: GetShoppableQuantityUseCase,
    val getLastReservedProductAmountUseCase: GetLastReservedAmountUseCase,
    val smallLandaRoViewDataFactory: LabelPresenter,
    val availabilityLabelFactory: AvailabilityLabelFactory,
    val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
) : SmallProductCardViewDataMapperContract {

    override fun map(params: LargeProductCardViewDataMapperParams): LaneSmallProductCardViewData {
        val product = params.product
        // A snapshot of the assignments, read once and reused for both tap-area experiment flags
        // below.
        val assignments = observeAssignmentsUseCase().value
        // Only canBeOrdered is checked; no lock or last-reserved check runs, so this card has no
        // purchasability flag.
        val canBeAdded = canProductBeAddedToBasketUseCase.canBeOrdered(product)

        // The quantity and the last reserved amount feed toAvailability, together with canBeAdded
        // and the two tap-area flags.
        val shoppableQuantity = getShoppableQuantityUseCase.getQuantity(product)
        val lastReservedProductAmount = getLastReservedProductAmountUseCase.getLastReservedAmount(product)

        val availabilityLabel: UiText? = availabilityLabelFactory.getAvailabilityLabel(product = product)

        val imageUrls = product.images.toUrls()
        val note: RawString? = product.getNote()
        val landaRo: Banner? = smallLandaRoViewDataFactory.create(product = product)

        // The price is always extra-small with the default component, and the analytics metadata
        // is set to null even when the params carry some.
        return LaneSmallProductCardViewData(
            images = imageUrls,
            availabilityLabelViewData = availabilityLabel,
            unitSizeViewData = note,
            landaRoViewData = landaRo,
            propertyIcons = product.toImageGallery(),
            plusMinComponentViewData = product.toAvailability(
                lastReservedProductAmount,
                shoppableQuantity,
                canBeAdded,
                assignments.containsVariationGroup(group = ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest.variantTwo),
                !assignments.isCampaignActive(ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest),
            ),
            priceComponentViewData = DefaultPriceComponentViewData(
                showAdvisedPriceLabel = product.hasUnitPrice,
                currentPriceViewData = product.toPriceDisplay().copy(
                    size = PriceDisplay.Size.EXTRA_SMALL,
                ),
                originalPriceViewData = product.unitPrice,
            ),
            originalProduct = product,
            listName = params.listName,
            analyticsExtraMetaData = null,
        )
    }
}
