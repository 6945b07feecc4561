/*
 * Maps each ingredients state into view data for the ingredient list. It splits mandatory from
 * optional entries, renders ingredient HTML to plain text, and gives mandatory entries that have a
 * matched product a product card. The collector reads three experiment flags from the view model
 * on every emission, so a changed flag affects the next upstream value. Each upstream state yields
 * exactly one emitted view data.
 */
package teltelio

import com.eldevex.albertheijn.R

import androidx.core.text.HtmlCompat
import app.ingredient.selection.IngredientItem
import app.ingredient.selection.TelteLioIngredientsState
import app.ingredient.selection.TelteLioIngredientsViewData
import app.ingredient.selection.withServings
import app.experiment.variation.ExperimentRegistry
import app.label.text.ResourceString
import app.model.basket.ProductCardViewData
import app.model.basket.PropertyIconListViewData
import app.text5.HtmlTagHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import productcard.BasketProductCardViewDataMapper
import productcard.ProductCardInput
import productcard.ResponsiveProductCardViewDataMapper

/**
 * Maps the upstream product suggestions ingredients into two separate lists: a mandatory
 * ingredients list and an optional ingredients list. The mandatory ingredients include a product
 * card if there's a matching product for that ingredient. Optional ingredients don't have
 * product data.
 */
internal class ShoppableSuggestionFlow(
    private val upstream: Flow<TelteLioIngredientsState>,
    private val smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper,
    private val basketProductCardViewDataMapper: BasketProductCardViewDataMapper,
    private val viewModel: TelteLioViewModel,
) : Flow<TelteLioIngredientsViewData> {

    override suspend fun collect(
        collector: FlowCollector<TelteLioIngredientsViewData>
    ) {
        upstream.collect(
            ShoppableSuggestionCollector(
                collector = collector,
                smallProductCardViewDataMapper = smallProductCardViewDataMapper,
                basketProductCardViewDataMapper = basketProductCardViewDataMapper,
                viewModel = viewModel,
            )
        )
    }

    /**
     * Holds only the mappers and view model for one collection; no state is kept between
     * emissions.
     */
    private class ShoppableSuggestionCollector(
        private val collector: FlowCollector<TelteLioIngredientsViewData>,
        private val smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper,
        private val basketProductCardViewDataMapper: BasketProductCardViewDataMapper,
        private val viewModel: TelteLioViewModel,
    ) : FlowCollector<TelteLioIngredientsState> {

        override suspend fun emit(value: TelteLioIngredientsState) {
            // The vague term flag is only passed through onto each mandatory item, while the other
            // two flags decide how product cards are built.
            val vagueIngredientEnabled = viewModel.isVagueTermSearchEnabled.experimentRepository
                .isVariantActive(ExperimentRegistry.VagueTermSearch.variantOne)
            val productCardWithCheckboxExperimentEnabled = viewModel.isProductCardWithCheckboxEnabled.experimentRepository
                .isVariantActive(ExperimentRegistry.ShowProductCardWithCheckBox.variantOne)
            val smallProductCardExperimentEnabled = viewModel.isSmallProductCardsEnabled.experimentRepository
                .isVariantActive(ExperimentRegistry.SmallProductCardsOnTelteLio.variantOne)

            // Counts selected mandatory ingredients weighted by quantity, not by entries: two
            // selected entries with quantities 2 and 3 give 5. Optional or unselected entries add
            // nothing.
            var selectedMandatoryProducts = 0
            value.ingredients.forEach {
                if (!it.optional && it.isSelected) {
                    selectedMandatoryProducts += it.quantity
                }
            }

            // Filtering first keeps mandatory items in upstream order. A null completeText renders
            // as an empty string, and HTML list items become line-separated plain text.
            val mandatoryIngredients =
                value.ingredients.filter { !it.optional }.mapNotNull { entry ->
                    val ingredientText =
                        HtmlCompat.fromHtml(
                            entry.ingredient.completeText.orEmpty(),
                            HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM,
                            null,
                            HtmlTagHandler
                        ).toString()

                    // Both titles format the same ingredient text; only the resource differs,
                    // depending on whether a product matched.
                    val title = if (entry.product == null) {
                        ResourceString(R.string.grocery_list_item_mandatory_missing, listOf(ingredientText))
                    } else {
                        ResourceString(R.string.grocery_list_item_mandatory_title, listOf(ingredientText))
                    }

                    // The card stays null when no product matched. Otherwise the entry quantity is
                    // applied through withServings, but only if the card has an action component.
                    val productCardViewData: ProductCardViewData? = entry.product?.let { product ->
                        val size = entry.quantity

                        // With small cards on, the basket mapper builds the card with
                        // add-to-basket disabled, and the checkbox experiment is not applied on
                        // this path.
                        if (smallProductCardExperimentEnabled) {
                            basketProductCardViewDataMapper
                                .createViewData(product = product, pageSource = "shoppable_recipe", addToBasketActionButtonEnabled = false)
                                .let { viewData ->
                                    viewData.copy(actionComponentViewData = viewData.actionComponentViewData?.withServings(size))
                                }
                        } else {
                            // Otherwise the responsive mapper builds the card. Both add-to-basket
                            // and add-to-list buttons are then disabled regardless of experiments.
                            smallProductCardViewDataMapper
                                .map(
                                    ProductCardInput(
                                        product = product,
                                        pageSource = "shoppable_recipe",
                                        pageSourceSection = null
                                    )
                                )
                                .let { viewData ->
                                    viewData.copy(actionComponentViewData = viewData.actionComponentViewData?.withServings(size))
                                }
                                .copy(
                                    addToBasketActionButtonEnabled = false,
                                    addToListActionButtonEnabled = false,
                                )
                                .let { viewData ->
                                    if (productCardWithCheckboxExperimentEnabled) {
                                        // Only under the checkbox experiment is the badge cleared
                                        // and the property icons replaced.
                                        viewData.copy(
                                            badge = null,
                                            propertyIcons = PropertyIconListViewData(
                                                listOf() // No product card icons
                                            )
                                        )
                                    } else {
                                        viewData
                                    }
                                }
                        }
                    }

                    // The id check runs after the card is built, so an entry without an ingredient
                    // id is still mapped but then dropped from the list.
                    val ingredientId = entry.ingredient.id ?: return@mapNotNull null

                    IngredientItem.Mandatory(
                        title = title,
                        ingredientTitle = ingredientText,
                        productCardViewData = productCardViewData,
                        ingredientId = ingredientId,
                        isSelected = entry.isSelected,
                        vagueIngredientsEnabled = vagueIngredientEnabled,
                        productCardWithCheckboxExperimentEnabled = productCardWithCheckboxExperimentEnabled,
                    )
                }

            // Optional entries carry only text and id, with no card, title resource or selection
            // state, and those without an id are dropped.
            val optionalIngredients =
                value.ingredients.filter { it.optional }.mapNotNull { entry ->
                    val ingredientText =
                        HtmlCompat.fromHtml(
                            entry.ingredient.completeText.orEmpty(),
                            HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM,
                            null,
                            HtmlTagHandler
                        ).toString()

                    val ingredientId = entry.ingredient.id ?: return@mapNotNull null

                    IngredientItem.Optional(
                        ingredientTitle = ingredientText,
                        ingredientId = ingredientId
                    )
                }

            // Loading and error flags, the original mandatory ids and the scroll target are passed
            // through from the state unchanged; only the count and the two lists are computed
            // here.
            collector.emit(
                TelteLioIngredientsViewData(
                    isLoading = value.isLoading,
                    isError = value.error,
                    mandatoryIngredientsCount = selectedMandatoryProducts,
                    mandatoryIngredients = mandatoryIngredients,
                    optionalIngredients = optionalIngredients,
                    originalIngredients = value.originalMandatoryIngredientIds,
                    ingredientId = value.scrollToIngredient,
                )
            )
        }
    }
}
