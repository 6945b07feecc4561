package app.teltelio.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
fun TelteLioContent(
    modifier: Modifier,
    viewModel: TelteLioViewModel,
    viewData: ServingsState.Success,
) {
    val ingredientsState by viewModel.ingredientsStateFlow.collectAsState()
    val lazyListState = rememberLazyListState()
    val buttonHeight = remember { mutableIntStateOf(0) }
    val buttonWidth = remember { mutableIntStateOf(0) }
    // Measured list height minus measured ingredients row width, in pixels. For example, a height
    // of 800 and a width of 360 give 440. Both sides start at 0 until they are measured.
    val difference = remember {
        derivedStateOf {
            buttonHeight.intValue - buttonWidth.intValue
        }
    }
    val differenceDp = rememberIntToDp(difference.value)
    val dimens = LocalDimens.current
    // Space below the list content, sized from the measured difference minus the spacing
    val bottomSpacerModifier =
        Modifier
            .height(differenceDp - dimens.spacingMedium)
            .fillMaxWidth(1f)
    Column(modifier = modifier) {
        val appliedModifier =
            Modifier
                .fillMaxWidth(1f)
                .weight(1f, true)
                .onGloballyPositioned {
                    // Records the height of the weighted list area, which fills whatever space the
                    // buttons leave in the column.
                    buttonHeight.intValue = it.size.height
                }
        LazyColumn(modifier = appliedModifier, state = lazyListState) {
            if (ingredientsState.isLoading || ingredientsState.error != null) {
                // This row exists only while loading or on error. Otherwise buttonWidth is not
                // updated and keeps its last measured value.
                item(key = "ingredients") {
                    IngredientsItemContent(
                        modifier = Modifier.onGloballyPositioned {
                            // Records this row's width, which is subtracted from the list height.
                            buttonWidth.intValue = it.size.width
                        },
                        viewData = ingredientsState,
                        viewModel = viewModel
                    )
                }
            }
            item(key = "bottomSpacer") {
                Spacer(modifier = bottomSpacerModifier)
            }
        }
        // Buttons appear once loading ends, and also on error even while loading, so an error
        // always shows them.
        if (!ingredientsState.isLoading || ingredientsState.error != null) {
            AddButtons(
                addProductsClicked = {
                    viewModel.onAddProductsClicked()
                },
                addIngredientsClicked = {
                    viewModel.onAddIngredientsClicked()
                },
                modifier = Modifier
                    .padding(top = dimens.spacingMedium)
                    .padding(horizontal = dimens.spacingMedium),
                productCount = ingredientsState.productCount
            )
            // Keyed on the target id, so a new target restarts the effect and cancels any scroll
            // still pending.
            LaunchedEffect(key1 = ingredientsState.scrollToIngredient) {
                if (ingredientsState.scrollToIngredient == null) return@LaunchedEffect
                // Suspends once so other pending work runs before the scroll.
                yield()
                val scrollTo = ingredientsState.scrollToIngredient
                // Uses the target's position in ingredients as the list index. If no id matches,
                // nothing scrolls.
                ingredientsState.ingredients.withIndex()
                    .firstOrNull { it.value.id == scrollTo }
                    ?.let {
                        lazyListState.scrollToItem(it.index)
                    }
                viewModel.uiStateFlowSource.update { it.copy() }
            }
        }
    }
}
