/*
 * Builds the compact list card for one product on the current shopping list. The crossed-off flag
 * is read from the list line and drives three things: a struck-through one-line title, the
 * checkbox state and whether the plus/min control is enabled. The plus/min data comes from
 * toAvailability. It is given the last reserved amount, the shoppable quantity, whether the
 * product may be added, and two flags from a single snapshot of experiment assignments. The
 * mapping is synchronous, so a card reflects assignments only as they were when toViewData ran.
 */
package productcard

import app.model.basket.CheckBoxViewData
import app.model.basket.CompactProductCardViewData
import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest
import listdomain.CurrentListConsumer
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.ShoppableOrderabilityChecker
import app.checkout7.Product2
import app.product.toAvailability
import app.product.toDeliveryInfo
import app.label.PromotionLabelMapper

/**
 * Maps a product of the my list onto the compact card: one title line, a checkbox that is always
 * shown (checked when the list line is crossed off) and the plus/min control.
 */
class CompactProductCardViewDataMapper(
    val isShoppableCrossedOffUseCase: CurrentListConsumer,
    val canProductBeAddedToBasketUseCase: ShoppableOrderabilityChecker,
    val getShoppableQuantityUseCase: GetShoppableQuantityUseCase,
    val getLastReservedProductAmountUseCase: GetLastReservedAmountUseCase,
    val landaRoViewDataFactory: PromotionLabelMapper,
    val observeAssignmentsUseCase: ObserveAssignmentsUseCase
) {

    fun toViewData(product: Product2, listName: String): CompactProductCardViewData {
        // A missing list or line counts as not crossed off.
        val isCrossedOff =
            isShoppableCrossedOffUseCase.getCurrentListUseCase.currentList?.getLine(product)?.isStricken ?: false
        // A crossed-off line cannot be added even when the product is orderable: canBeOrdered true
        // with isStricken true gives false.
        val canBeAddedToBasket = canProductBeAddedToBasketUseCase.canBeOrdered(product) && !isCrossedOff

        // The assignments are read once, so both experiment checks below see the same snapshot; a
        // later change only shows after the next mapping.
        val allExperiments = observeAssignmentsUseCase.repository.assignmentsFlow.value
        // Passed negated as the fifth argument of toAvailability; membership of variantTwo is the
        // fourth.
        val isCampaignActive = allExperiments.isCampaignActive(ProductCardIncreasedQuantityControlTapAreaTest)
        // The copy sets isEnabled from the crossed-off flag alone and replaces what toAvailability
        // computed. A product that is not crossed off but cannot be ordered still gets isEnabled
        // true, with canBeAddedToBasket false passed in.
        val plusMinViewData = product.toAvailability(
            getLastReservedProductAmountUseCase.getLastReservedAmount(product),
            getShoppableQuantityUseCase.getQuantity(product),
            canBeAddedToBasket,
            allExperiments.containsVariationGroup(ProductCardIncreasedQuantityControlTapAreaTest.variantTwo),
            !isCampaignActive,
        ).copy(isEnabled = !isCrossedOff)

        return CompactProductCardViewData(
            title = product.toDeliveryInfo(maxLines = 1, isStrikeThrough = isCrossedOff),
            checkBoxViewData = CheckBoxViewData(isChecked = isCrossedOff),
            plusMinComponentViewData = plusMinViewData,
            landaRoViewData = landaRoViewDataFactory.create(product),
            originalProduct = product,
            listName = listName,
        )
    }
}
