package productcard

import com.eldevex.albertheijn.R

import app.model.basket.BasketProductCardViewData
import app.model.basket.CheckBoxViewData
import app.model.basket.ChevronIconViewData
import app.model.basket.ProductButton
import app.campaign2.ObserveAssignmentsUseCase
import style.ColorStyle
import app.experiment.variation.ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest
import image.source.toUrls
import listdomain.CanProductBeOrderedUseCase
import listdomain.CurrentListConsumer
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.ShoppableOrderabilityChecker
import app.checkout7.Product2
import app.product.buildLabel
import app.product.getNote
import app.product.isPurchasable
import app.product.toAvailability
import app.product.toDeliveryInfo
import app.product.toPriceDisplay
import app.product.unitPrice
import app.label.PromotionLabelMapper
import app.label.ui.EntryPointLabel
import garletro.GarleTro
import shopping.intent3.GarleTroReader
import app.label.text.ResourceString

/**
 * Maps onto the base viewData model to displaying a status [ProductButton].
 */
class ProductViewDataMapper(
    val isShoppableCrossedOffUseCase: CurrentListConsumer,
    val canProductBeOrderedUseCase: CanProductBeOrderedUseCase,
    val canProductBeAddedToBasketUseCase: ShoppableOrderabilityChecker,
    val getGarleTroUseCase: GarleTroReader,
    val getShoppableQuantityUseCase: GetShoppableQuantityUseCase,
    val isLastReservedProductUseCase: IsLastReservedProductUseCase,
    val getLastReservedProductAmountUseCase: GetLastReservedAmountUseCase,
    val availabilityLabelFactory: AvailabilityLabelFactory,
    val landaRoViewDataFactory: PromotionLabelMapper,
    val observeAssignmentsUseCase: ObserveAssignmentsUseCase
) {

    /**
     * Builds the basket card for one product; purchasability decides whether it shows a chevron or
     * a plus/min button.
     */
    internal fun createViewData(
        product: Product2,
        listName: String,
        isDeliveryActive: Boolean
    ): BasketProductCardViewData {
        // Crossed off only when delivery is active, the intent is STORE and the list line is
        // stricken; a missing list or line counts as not crossed off.
        val isCrossedOff = isDeliveryActive && getGarleTroUseCase.getIntent() == GarleTro.STORE &&
            isShoppableCrossedOffUseCase.getCurrentListUseCase.currentList?.getLine(product)?.isStricken ?: false

        val isOnlineAssortment = canProductBeOrderedUseCase.isLockedProduct(product)
        // A crossed-off product can never be added, whatever the orderability check says.
        val canBeAddedToBasket = canProductBeAddedToBasketUseCase.canBeOrdered(product) && !isCrossedOff
        val isPurchasable = !isCrossedOff && product.isPurchasable(
            isLastReservedProductUseCase.isLastReserved(product),
            isOnlineAssortment,
            canBeAddedToBasket,
        )

        val quantityInEnvoy = getShoppableQuantityUseCase.getQuantity(product)
        val quantityInDatabase = getLastReservedProductAmountUseCase.getLastReservedAmount(product)

        val allExperiments = observeAssignmentsUseCase.repository.assignmentsFlow.value
        // The plus/min state is built only when the product is not purchasable, so it is null for
        // purchasable products.
        val plusMinViewData = if (!isPurchasable) {
            val isCampaignActive = allExperiments.isCampaignActive(ProductCardIncreasedQuantityControlTapAreaTest)
            product.toAvailability(
                quantityInDatabase,
                quantityInEnvoy,
                canBeAddedToBasket,
                allExperiments.containsVariationGroup(ProductCardIncreasedQuantityControlTapAreaTest.variantTwo),
                !isCampaignActive,
            ).copy(isEnabled = !isCrossedOff)
        } else {
            null
        }
        // A purchasable product always gets a chevron; otherwise a plus/min button is shown, and
        // this is null only when plusMinViewData is null.
        val actionComponentViewData: ProductButton? = when {
            isPurchasable -> ProductButton.ChevronIconButton(
                ChevronIconViewData(colorStyle = ColorStyle.Ah, contentDescription = ResourceString(R.string.content_description_chevron, null))
            )
            plusMinViewData != null -> ProductButton.PlusMin(plusMinViewData)
            else -> null
        }

        val availabilityLabel = availabilityLabelFactory.getAvailabilityLabel(product)

        // The checkbox appears under the same delivery and STORE conditions as crossing off,
        // checked when the line is stricken.
        val checkboxViewData = if (isDeliveryActive && getGarleTroUseCase.getIntent() == GarleTro.STORE) {
            CheckBoxViewData(isChecked = isCrossedOff)
        } else null

        // The note is shown only when there is neither an availability label nor a unit price;
        // this computes the label a second time.
        val note = if (availabilityLabelFactory.getAvailabilityLabel(product) == null && product.unitPrice == null) {
            product.getNote()
        } else {
            null
        }

        val bonusViewData = product.buildLabel()
        // Like the plus/min state, the bonus shield exists only for non-purchasable products.
        val precisionSpinnerViewData = if (!isPurchasable) {
            landaRoViewDataFactory.create(product)
        } else {
            null
        }

        val deliveryInfoViewData = product.toDeliveryInfo(maxLines = 2, isStrikeThrough = isCrossedOff)

        return BasketProductCardViewData(
            title = deliveryInfoViewData,
            checkBoxViewData = checkboxViewData,
            price = product.toPriceDisplay(),
            priceOriginal = product.unitPrice,
            unitSizeViewData = note,
            images = product.images.toUrls(),
            actionComponentViewData = actionComponentViewData,
            landaRoViewData = precisionSpinnerViewData,
            bonusPeriodLabelViewData = bonusViewData,
            availabilityLabelViewData = availabilityLabel,
            minMaxLabelViewData = null,
            isUnavailableIndicatorVisible = isPurchasable,
            originalProduct = product,
            listName = listName,
            analyticsExtraMetaData = null,
        )
    }
}
