/*
 * Builds the recipe builder's lazy list: a header item, then the ingredient and preparation step
 * sections (outside the compact layout), then the main content item and a divider. Items are
 * appended to the scope in call order, which fixes their order on screen. Both sections get the
 * same keyboard state, progress store and scroll key state. Their key handlers therefore write the
 * same selected-key state that is also passed to the item modifier references.
 */
package app.recipe.builder

import androidx.compose.runtime.MutableState
import app.rensatia.LazyItems
import dragdrop.DragDropListState
import productactions.IngredientHandler
import productactions.PreparationStepHandler
import j0.E_2
import keyboard.KeyboardState
import keyboard.KeyboardStateHolder
import no.RecipeBuilderViewData
import no.RowType
import no.ScrapedRecipeViewData
import T0.s_2

/**
 * Holds what invoke passes into the items. The callbacks are only forwarded, never called directly
 * here.
 */
class RecipeBuilderToolbarContent(
    private val compact: Boolean,
    private val recipe: DragDropListState,
    private val ingredients: RecipeBuilderViewData,
    private val searchState: MutableState<*>,
    private val listState: s_2,
    private val onItemClick: (Any?) -> Unit,
    private val stepsState: KeyboardState,
    private val progressStore: KeyboardStateHolder,
    private val scrollState: MutableState<String?>,
    private val recipeHeader: Function3<*, *, *, *>,
    private val onKeyChange: (Int, RowType) -> Unit,
    private val lastKey: MutableState<Boolean>,
    private val uiState: ScrapedRecipeViewData,
    private val onBack: () -> Unit,
    private val onSave: () -> Unit,
    private val onShare: () -> Unit,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val onClose: () -> Unit,
) : Function1<E_2, Unit> {

    /**
     * Receives the lazy list scope; each LazyItems.item or IngredientItems call below adds entries
     * to it in order.
     */
    override fun invoke(scope: E_2) {
        // The header comes first in both layouts and gets the list state and the click callback.
        LazyItems.item(
            scope = scope,
            item = RecipeBuilderListItems.HeaderItem(
                compact = compact,
                listState = listState,
                ingredients = ingredients,
                onItemClick = onItemClick
            )
        )
        // The same keyboard state goes to both sections' modifier references and to the divider.
        val settings = stepsState
        // The ingredient and preparation step lists are left out of the compact layout.
        if (!compact) {
            // Ingredient section: it alone gets the drag-drop state, check set to true and a
            // footer built from the search state. Key picks are reported as RowType.INGREDIENT.
            IngredientItems(
                scope = scope,
                itemExtraData = RecipeBuilderListItems.ItemModifierReference(
                    settings = settings,
                    progressStore = progressStore,
                    scrollState = scrollState,
                ),
                itemContent = RecipeBuilderListItems.FooterContent(
                    searchState = searchState,
                    ingredients = ingredients,
                ),
                type = RecipeBuilderListItems.StringResourceProvider,
                recipe = recipe,
                check = true,
                items = ingredients.ingredients,
                provider = IngredientHandler(
                    recipeHeader = recipeHeader,
                    index = 1,
                ),
                isNumbered = IngredientKeyHandler(
                    onSelect = onKeyChange,
                    selectedKey = scrollState,
                    changed = lastKey,
                ),
                onSelect = searchState,
            )
            // Preparation steps get no drag-drop state, check false and numbered labels, and
            // report picks as RowType.PREPARATION_STEPS. Both handlers share scrollState and
            // lastKey, so a key picked here counts as changed against the last key picked among
            // the ingredients.
            IngredientItems(
                scope = scope,
                itemExtraData = RecipeBuilderListItems.DragItemModifierReference(
                    settings = settings,
                    progressStore = progressStore,
                    scrollState = scrollState,
                ),
                itemContent = RecipePreviews.itemComposable,
                type = RecipeBuilderListItems.ItemNumberLabelProvider,
                recipe = null,
                check = false,
                items = ingredients.preparation,
                provider = PreparationStepHandler(
                    recipeHeader = recipeHeader,
                    index = 1,
                ),
                isNumbered = StepKeyHandler(
                    onSelect = onKeyChange,
                    selectedKey = scrollState,
                    changed = lastKey,
                ),
            )
        }
        // The main content with the recipe actions follows the sections, or comes right after the
        // header in compact mode.
        LazyItems.item(
            scope = scope,
            item = RecipeBuilderListItems.RecipeBuilderItemContent(
                uiState = uiState,
                ingredients = ingredients,
                onBack = onBack,
                onSave = onSave,
                onShare = onShare,
                onEdit = onEdit,
                onDelete = onDelete,
                onClose = onClose
            )
        )
        // The divider is always appended last and receives the keyboard state.
        LazyItems.item(
            scope = scope,
            item = RecipeBuilderListItems.DividerItem(
                settings = settings
            )
        )
    }
}
