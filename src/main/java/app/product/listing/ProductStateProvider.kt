/*
 * Builds the product detail header view data from one product model in a single synchronous pass.
 * It reads current snapshots of experiment assignments and the touch-exploration state, and asks
 * the injected use cases for lock, orderability, quantity and last-reserved status. It then
 * combines these with the image pagination and label mappings into the title, images, unit size,
 * price and action sections.
 */
package app.product.listing

import app.campaign2.ObserveAssignmentsUseCase
import app.checkout7.Product2
import app.context.ContextHolder
import app.experiment.variation.ExperimentRegistry.ProductDetailsReverseZoom
import app.product.isPurchasable
import app.product.toAvailability
import app.label.text.RawString
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import productdetail.viewdata.PriceHeaderViewData
import productdetail.viewdata.ProductAction
import productdetail.viewdata.TitleViewData
import listdomain.CanProductBeOrderedUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.ShoppableOrderabilityChecker
import java.math.BigDecimal
import style.ColorStyle

class ProductStateProvider(
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    private val canProductBeOrderedUseCase: CanProductBeOrderedUseCase,
    private val canProductBeAddedToBasketUseCase: ShoppableOrderabilityChecker,
    private val getShoppableQuantityUseCase: GetShoppableQuantityUseCase,
    private val getLastReservedProductAmountUseCase: GetLastReservedAmountUseCase,
    private val isLastReservedProductUseCase: IsLastReservedProductUseCase,
    private val isTouchExplorationEnabledState: ContextHolder
) : ProductViewContract {

    /**
     * Runs all use-case queries up front so that the action branch below can choose between them
     * without calling them again.
     */
    override fun buildState(params: ProductViewContract.Params): DefaultProductDetailHeaderViewData {
        val model = params.model
        val product = model.product
        // Reads the flow's current value once rather than collecting it, so later assignment
        // changes only show up when buildState is called again.
        val assignments = observeAssignmentsUseCase.repository.assignmentsFlow.value

        // Reverse zoom requires the ProductDetailsReverseZoom variantTwo group and also requires
        // touch exploration to be off.
        val areVariationsVisible = assignments.containsVariationGroup(ProductDetailsReverseZoom.variantTwo)
        val shouldShowReverseZoom = areVariationsVisible && !isTouchExplorationEnabledState.stateFlow.value
        val isLockedProduct = canProductBeOrderedUseCase.isLockedProduct(product)
        val isPurchasable = canProductBeAddedToBasketUseCase.canBeOrdered(product)
        val availableQuantity = getShoppableQuantityUseCase.getQuantity(product)
        val isLastReserved = isLastReservedProductUseCase.isLastReserved(product)
        val lastReservedAmount = getLastReservedProductAmountUseCase.getLastReservedAmount(product)

        // With touch exploration on, only the first image is shown. Unit size joins the non-empty
        // parts with " - ": "500 g" and "per kg" give "500 g - per kg", one part alone appears
        // bare, and both missing give an empty string. The current price is omitted when the
        // display price equals BigDecimal.ZERO. The original price appears only when both base and
        // offer prices exist.
        return DefaultProductDetailHeaderViewData(
            title = TitleViewData(RawString(product.title)),
            imageViewData = model.productDetailsImages.buildPagination(
                product = product,
                selectedIndex = params.selectedImageIndex,
                showAllImages = !isTouchExplorationEnabledState.stateFlow.value,
                isZoomEnabled = shouldShowReverseZoom
            ),
            propertyIconListViewData = product.labels.toSummaryItems(),
            unitSize = RawString(
                listOf(product.salesUnitSize, model.unitPriceDescription)
                    .filter { !it.isNullOrEmpty() }
                    .joinToString(" - ")
            ),
            priceHeaderViewData = PriceHeaderViewData(
                shouldShowAdvisedPrice = product.hasListPrice && product.priceModel.basePrice != null && product.priceModel.offerPrice != null,
                currentPriceViewData = product.priceModel
                    .takeIf { unitPrice -> unitPrice.getDisplayPrice() != BigDecimal.ZERO }
                    ?.run {
                        // Because && binds tighter than ||, a strikethrough is shown for any offer
                        // price, or when isBonus and isBonusPrice are both true.
                        val hasStrikethrough = offerPrice != null || isBonus && isBonusPrice
                        // Either the shop type or the promotion type alone marks the product as
                        // Etos.
                        val isEtos = product.shopType == Product2.ShopType.ETOS ||
                                Product2.PromotionType.ETOS_ONLINE_ONLY == product.promotionType
                        PriceDisplay(
                            getDisplayPrice(),
                            when {
                                // The Etos branch must stay above the Bonus branch, because every
                                // Etos strikethrough case also matches the Bonus condition.
                                hasStrikethrough && isEtos -> ColorStyle.Etos
                                hasStrikethrough -> ColorStyle.Bonus
                                else -> ColorStyle.Default
                            }
                        )
                    },
                originalPriceViewData = product.priceModel.basePrice
                    ?.takeIf { product.priceModel.offerPrice != null }
                    ?.let(::PriceOriginalViewData)
            ),
            productDetailsActionComponentViewData = when {
                // The ChooseProduct flag takes precedence over every availability check.
                params.showChooseProduct -> ProductAction.ChooseProduct
                // When isPurchasable returns true for the last-reserved, locked and orderable
                // flags, ChooseAlternative is shown. Otherwise a plus/minus control is built,
                // capped by the last reserved amount and starting from the shoppable quantity.
                product.isPurchasable(isLastReserved, isLockedProduct, isPurchasable) -> ProductAction.ChooseAlternative
                else -> ProductAction.PlusMin(
                    plusMinComponentViewData = product.toAvailability(
                        maxQuantity = lastReservedAmount,
                        quantity = availableQuantity,
                        canAddMore = isPurchasable,
                        // The larger tap area and small icons are the product cards' experiment.
                        respectAddMoreForEtos = false,
                        usePlusMinus12Dp = false,
                    )
                )
            }
        )
    }
}
