/*
 * Lays out the servings screen: a lazy list holds a servings stepper, then a progress row while
 * ingredients load or failed, the mandatory ingredient rows, the optional ingredients under a
 * title, and a bottom spacer; the add buttons sit below the list. Two measured sizes are kept in
 * composition state: the list's height and the progress row's width. Their difference sizes the
 * bottom spacer. Once the buttons show, an effect scrolls to any ingredient the view model asks
 * for and then clears that request.
 */
package app.teltelio.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ingredient.selection.IngredientItem
import app.model.basket.SmallProductCardViewData
import app.theme5.AppTheme
import app.ui.render.QuantityStepper
import com.eldevex.albertheijn.R
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.ingredient.selection.ServingsState
import teltelio.TelteLioViewModel
import app.ui.theme3.LocalDimens
import app.design.utils.pxToDp as rememberIntToDp
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield

@Composable
internal fun TelteLioContent(
    modifier: Modifier,
    viewModel: TelteLioViewModel,
    viewData: ServingsState.Success,
) {
    // Every emission of the ingredients flow recomposes the screen, so the list and buttons follow
    // the latest loading, error and selection state.
    val ingredientsState by viewModel.ingredientsStateFlow.collectAsState()
    val lazyListState = rememberLazyListState()
    // Pixel sizes start at 0 until the first layout pass writes them; the progress row's width
    // stays 0 while that row is not shown.
    val buttonHeight = remember { mutableIntStateOf(0) }
    val buttonWidth = remember { mutableIntStateOf(0) }
    // Recomputed only when either measured size changes. For example, a list height of 1200 px and
    // a row width of 1000 px give 200 px; with no progress row it is the full list height.
    val difference = remember {
        derivedStateOf {
            buttonHeight.intValue - buttonWidth.intValue
        }
    }
    // Converted to dp for the spacer. Reading the value here makes the screen recompose when a
    // measurement changes.
    val differenceDp = rememberIntToDp(difference.value)
    val dimens = LocalDimens.current
    // Space below the list content, sized from the measured difference minus the spacing
    val bottomSpacerModifier =
        Modifier
            .height(differenceDp - dimens.spacingMedium)
            .fillMaxWidth(1f)
    Column(modifier = modifier) {
        // The list takes all height left over beside the buttons, and its measured height feeds
        // the spacer calculation.
        val appliedModifier =
            Modifier
                .fillMaxWidth(1f)
                .weight(1f, true)
                .onGloballyPositioned {
                    // Written on every layout pass; an unchanged size leaves the state as it is.
                    buttonHeight.intValue = it.size.height
                }
        LazyColumn(modifier = appliedModifier, state = lazyListState) {
            // The servings the products are suggested for; a step reloads the ingredients' quantities.
            item(key = "servings") {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(dimens.spacingMedium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.teltelio_servings),
                        modifier = Modifier.weight(1f),
                        style = AppTheme.typography.body,
                    )
                    // Minus and plus call the same view model method with false and true. The two
                    // flags carry the view data's limits into the stepper.
                    QuantityStepper(
                        modifier = Modifier,
                        quantity = viewData.servingsSize,
                        isMinusAtMin = viewData.isServingsMin,
                        isPlusAtMax = viewData.isServingsMax,
                        onClickMinus = { viewModel.changeServings(false) },
                        onClickPlus = { viewModel.changeServings(true) },
                    )
                }
            }
            // The progress row shows both while loading and after an error, so retry stays
            // reachable next to the add buttons in the error case.
            if (ingredientsState.isLoading || ingredientsState.error != null) {
                item(key = "ingredients") {
                    IngredientsItemContent(
                        modifier = Modifier.onGloballyPositioned {
                            // Its width is the second term of the spacer's difference.
                            buttonWidth.intValue = it.size.width
                        },
                        viewData = ingredientsState,
                        viewModel = viewModel
                    )
                }
            }
            // The recipe's ingredients: each with its suggested product and a check to take it along.
            items(ingredientsState.ingredients, key = { "mandatory-${it.ingredientId}" }) { ingredient ->
                MandatoryIngredientRow(ingredient, viewModel)
            }
            if (ingredientsState.ingredientsOptional.isNotEmpty()) {
                item(key = "optionalTitle") {
                    Text(
                        text = stringResource(R.string.teltelio_optional_ingredients),
                        modifier = Modifier.padding(dimens.spacingMedium),
                        style = AppTheme.typography.body,
                    )
                }
            }
            // Optional ingredients are shown by title only, with no check or product, so they
            // cannot be selected here.
            items(ingredientsState.ingredientsOptional, key = { "optional-${it.ingredientId}" }) { ingredient ->
                Text(
                    text = ingredient.title,
                    modifier = Modifier.padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingSmall),
                    style = AppTheme.typography.body,
                )
            }
            item(key = "bottomSpacer") {
                Spacer(modifier = bottomSpacerModifier)
            }
        }
        // Hidden only while loading without an error. This also gates the scroll effect below, so
        // a pending scroll waits until loading ends.
        if (!ingredientsState.isLoading || ingredientsState.error != null) {
            AddButtons(
                onAddProductsClicked = {
                    viewModel.onAddProductsClicked()
                },
                onAddIngredientsClicked = {
                    viewModel.onAddIngredientsClicked()
                },
                modifier = Modifier
                    .padding(top = dimens.spacingMedium)
                    .padding(horizontal = dimens.spacingMedium),
                selectionCount = ingredientsState.productCount
            )
            // Restarts whenever the requested ingredient changes. Clearing the request also
            // restarts it, and that run stops at the null check.
            LaunchedEffect(key1 = ingredientsState.scrollToIngredient) {
                if (ingredientsState.scrollToIngredient == null) return@LaunchedEffect
                // Suspends once so other pending work runs before the list is scrolled.
                yield()
                val scrollTo = ingredientsState.scrollToIngredient
                // Only mandatory ingredients are searched. For example, the ingredient at index 3
                // with no progress row scrolls to list item 4. An id that is not found scrolls
                // nowhere but is still cleared.
                ingredientsState.ingredients.withIndex()
                    .firstOrNull { it.value.ingredientId == scrollTo }
                    ?.let {
                        // Behind the servings row (and the progress row while it shows).
                        val before = if (ingredientsState.isLoading || ingredientsState.error != null) 2 else 1
                        lazyListState.scrollToItem(it.index + before)
                    }
                // Clearing the request stops the same scroll from running again when the effect
                // restarts.
                viewModel.uiStateFlowSource.update { it.copy(scrollToIngredient = null) }
            }
        }
    }
}

/**
 * One ingredient of the recipe: the check (selected ingredients are added), the ingredient as the recipe
 * writes it and the product suggested for it (none found: a note).
 */
@Composable
internal fun MandatoryIngredientRow(ingredient: IngredientItem.Mandatory, viewModel: TelteLioViewModel) {
    val dimens = LocalDimens.current
    // Resources are needed to turn the ingredient's title into text.
    val resources = LocalContext.current.resources
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Checking and unchecking both go to one view model method, keyed by the ingredient id,
        // with true or false.
        SelectableRow(
            selected = ingredient.isSelected,
            modifier = Modifier,
            onCheck = { viewModel.setIngredientSelected(ingredient.ingredientId, true) },
            onUncheck = { viewModel.setIngredientSelected(ingredient.ingredientId, false) },
        )
        Column(modifier = Modifier.weight(1f).padding(start = dimens.spacingSmall)) {
            Text(text = ingredient.title.resolve(resources), style = AppTheme.typography.body)
            // When the product is not a small product card, or has no title text, the no-product
            // string is shown instead.
            Text(
                text = (ingredient.product as? SmallProductCardViewData)?.titleViewData?.text
                    ?: stringResource(R.string.teltelio_no_product),
                color = AppTheme.colors.accent,
                style = AppTheme.typography.body,
                // A tap shows the ingredient's alternatives, to swap the product.
                modifier = Modifier.clickable { viewModel.onSwap(ingredient.ingredientId) },
            )
        }
    }
}
