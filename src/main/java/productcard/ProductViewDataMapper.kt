/*
 * Builds a basket product card's view data from a Product, the list name and whether delivery is
 * active. It first derives three flags: crossed-off state, whether the product can be added, and
 * purchasability. These flags then decide which of the action button, checkbox, note and promotion
 * label are filled in. A purchasable product gets a chevron button and no plus/min or promotion
 * label. Any other product gets a plus/min button built from the experiment assignments and both
 * quantities. The shopping intent and the availability label are each fetched more than once per
 * call.
 */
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
import listdomain.getCurrentList
import app.devicefilter.getAssignments
import app.quantity2.PlusMinViewData
import app.checkout7.Product
import app.product.ProductMapper
import app.label.PromotionLabelMapper
import app.label.ui.EntryPointLabel
import garletro.GarleTro as ShoppingIntent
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

    internal fun createViewData(
        product: Product,
        listName: String,
        isDeliveryActive: Boolean
    ): BasketProductCardViewData {
        // A product is crossed off only when delivery is active, the intent is STORE and the
        // product's line in the current list is stricken. Elvis binds tighter than &&, so a
        // missing list or line counts as not crossed off.
        val isCrossedOff = isDeliveryActive && getGarleTroUseCase.getIntent() == ShoppingIntent.STORE &&
            isShoppableCrossedOffUseCase.getCurrentListUseCase.getCurrentList()?.getLine(product)?.isStricken ?: false

        val isOnlineAssortment = canProductBeOrderedUseCase.isLockedProduct(product)
        // A crossed-off product cannot be added even if it is orderable.
        val canBeAddedToBasket = canProductBeAddedToBasketUseCase.canBeOrdered(product) && !isCrossedOff
        // Crossing off forces isPurchasable to false, whatever ProductMapper would return.
        val isPurchasable = !isCrossedOff && ProductMapper.isPurchasable(
            product = product,
            isLastReserved = isLastReservedProductUseCase.isLastReserved(product),
            isLockedProduct = isOnlineAssortment,
            isShoppingListOrHasBasket = canBeAddedToBasket
        )

        val quantityInEnvoy = getShoppableQuantityUseCase.getQuantity(product)
        val quantityInDatabase = getLastReservedProductAmountUseCase.getLastReservedAmount(product)

        // This is a snapshot of the assignments at call time.
        val allExperiments = observeAssignmentsUseCase.repository.getAssignments().value
        // Plus/min data exists only for non-purchasable products, so purchasable ones can only end
        // up with the chevron.
        val plusMinViewData = if (!isPurchasable) {
            // The negated value is what gets passed as isCampaignActive below.
            val isCampaignActive = allExperiments.isCampaignActive(ProductCardIncreasedQuantityControlTapAreaTest.instance)
            with(PlusMinViewData.CopyDefaults) {
                copyWithDefaults(
                    viewData = ProductMapper.toAvailability(
                        productModel = product,
                        quantityInDatabase = quantityInDatabase,
                        quantityInEnvoy = quantityInEnvoy,
                        isShoppingList = canBeAddedToBasket,
                        isInIncreasedQuantityControlTapAreaVariation =
                        allExperiments.containsVariationGroup(ProductCardIncreasedQuantityControlTapAreaTest.variantOne),
                        isCampaignActive = !isCampaignActive
                    ),
                    isSelectOptionEnabled = !isCrossedOff
                )
            }
        } else {
            null
        }
        // Purchasability is checked first, so the chevron wins over any plus/min data.
        val actionComponentViewData: ProductButton? = when {
            isPurchasable -> ProductButton.ChevronIconButton(
                ChevronIconViewData(color = ColorStyle.Ah, contentDescription = ResourceString(R.string.content_description_chevron, null))
            )
            plusMinViewData != null -> ProductButton.PlusMinButton(plusMinViewData)
            else -> null
        }

        val availabilityLabel = availabilityLabelFactory.getAvailabilityLabel(product)

        // The checkbox uses the same delivery and STORE conditions as crossing off, and its
        // checked state mirrors isCrossedOff.
        val checkboxViewData = if (isDeliveryActive && getGarleTroUseCase.getIntent() == ShoppingIntent.STORE) {
            CheckBoxViewData(isChecked = isCrossedOff)
        } else null

        // A note appears only when there is neither an availability label nor a unit price. This
        // second call runs the factory's use cases again.
        val note = if (availabilityLabelFactory.getAvailabilityLabel(product) == null && ProductMapper.getUnitPrice(product) == null) {
            ProductMapper.getNote(product)
        } else {
            null
        }

        // The bonus label is built for every product, whether purchasable or not.
        val bonusViewData = ProductMapper.buildLabel(product)
        // Like the plus/min state, the bonus shield exists only for non-purchasable products.
        val precisionSpinnerViewData = if (!isPurchasable) {
            landaRoViewDataFactory.create(product)
        } else {
            null
        }

        // isInNewComponentGroup is always true here, and the crossed-off state is passed through.
        val deliveryInfoViewData = ProductMapper.toDeliveryInfo(product = product, isInNewComponentGroup = true, isCrossedOff = isCrossedOff)

        // labels and shoppableType are always null. priceOriginal is the same unit price that
        // decided whether a note is shown.
        return BasketProductCardViewData(
            deliveryInfoViewData = deliveryInfoViewData,
            checkboxViewData = checkboxViewData,
            priceDisplay = ProductMapper.toPriceDisplay(product),
            priceOriginal = ProductMapper.getUnitPrice(product),
            note = note,
            imageSources = product.images.toUrls(),
            actionComponentViewData = actionComponentViewData,
            landaRo = precisionSpinnerViewData,
            bonusViewData = bonusViewData,
            availabilityLabel = availabilityLabel,
            labels = null,
            isPurchaseAllowed = isPurchasable,
            product = product,
            source = listName,
            shoppableType = null,
        )
    }
}
