/*
 * Chooses the action button for a product card. Sponsored products get a chevron with a content
 * description. All other products get a plus/min control whose state comes from toAvailability.
 * For the plus/min case it reads a snapshot of the current experiment assignments from the
 * repository's flow, along with the last reserved amount and the shoppable quantity.
 */
package productcard

import com.eldevex.albertheijn.R

import app.model.basket.ChevronIconViewData
import app.model.basket.ProductButton
import app.campaign2.ObserveAssignmentsUseCase
import style.ColorStyle
import app.experiment.variation.ExperimentRegistry.ProductCardIncreasedQuantityControlTapAreaTest
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import app.checkout7.Product2
import app.product.toAvailability
import app.label.text.ResourceString

/**
 * This class is responsible for mapping a [Product] to an [ProductButton]
 * ProductButton is state from the PlusMin component that represents the state like Add to basket etc.
 */
class ProductAvailabilityMapper(
    val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    val getLastReservedProductAmountUseCase: GetLastReservedAmountUseCase,
    val getShoppableQuantityUseCase: GetShoppableQuantityUseCase
) {

    fun toAvailabilityState(productModel: Product2, isSponsored: Boolean, isInShoppingList: Boolean): ProductButton {
        // The sponsored branch returns before any use case or experiment lookup is called.
        return if (isSponsored) {
            ProductButton.ChevronIconButton(
                ChevronIconViewData(colorStyle = ColorStyle.Ah, contentDescription = ResourceString(R.string.content_description_chevron, null))
            )
        } else {
            // .value takes the assignments at call time. A later change in assignments only shows
            // once this method runs again.
            val allExperiments = observeAssignmentsUseCase.repository.assignmentsFlow.value

            val quantityInDatabase = getLastReservedProductAmountUseCase.getLastReservedAmount(productModel)
            val quantityInEnvoy = getShoppableQuantityUseCase.getQuantity(productModel)
            // This mapper checks variantTwo of the tap-area test, whereas ProductViewDataMapper
            // checks variantOne.
            val isInIncreasedQuantityControlTapAreaVariation = allExperiments.containsVariationGroup(ProductCardIncreasedQuantityControlTapAreaTest.variantTwo)
            val isCampaignActive = allExperiments.isCampaignActive(ProductCardIncreasedQuantityControlTapAreaTest)
            // The last argument (the small plus/min icons) receives the negated campaign state.
            ProductButton.PlusMin(productModel.toAvailability(
                quantityInDatabase,
                quantityInEnvoy,
                isInShoppingList,
                isInIncreasedQuantityControlTapAreaVariation,
                !isCampaignActive
            ))
        }
    }
}
