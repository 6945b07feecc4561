/*
 * Shows the step-by-step cooking screen for a RecipeStepByStepViewModel. stepByStepScreen collects
 * the view model's state, sends both system back and the toolbar back button to onBackClicked, and
 * passes the state with four handler objects into stepByStepContent. stepByStepContent draws an
 * animated progress row above a LazyColumn of steps. It also measures the column, the list and the
 * last item so that LazyStepContent gets a bottom padding and height values to lay out with.
 */
package app.cooking.activity

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import Do.StepRow
import Do.RecipeStepByStepNavigation as StepByStepEventsHandler
import Do.RecipeStepByStepHeader as StepByStepToolbar
import app.ui.theme3.LocalSpacing as LocalDimensions
import app.design.utils.dpToPx
import app.design.utils.pxToDp
import com.google.android.gms.internal.pal.C7_2
import recipe.view.RecipeLoadState
import recipe.view.RecipePreparationStepViewData

@Composable
fun stepByStepScreen(viewModel: RecipeStepByStepViewModel, modifier: Modifier) {
    // collectAsState makes the screen recompose each time the view model publishes a new
    // RecipeLoadState.
    val uiState = viewModel.uiState.collectAsState()
    // System back takes the same path as the toolbar's back button, so the servings result is
    // posted either way.
    BackHandler(onBack = viewModel::onBackClicked)
    StepByStepEventsHandler(viewModel)
    Column(modifier) {
        val title = uiState.value.title
        StepByStepToolbar(title, viewModel::onBackClicked)
        // The handlers are remembered per view model, so they keep their identity across
        // recompositions and do not change the content lambda's remember keys.
        stepByStepContent(
            Modifier.fillMaxSize(),
            uiState.value,
            remember(viewModel) { StepClickHandler(viewModel) },
            remember(viewModel) { ServingSizeUpHandler(viewModel) },
            remember(viewModel) { ServingActionHandler(viewModel) },
            remember(viewModel) { RetryClickHandler(viewModel) },
        )
    }
}

@Composable
fun stepByStepContent(
    modifier: Modifier,
    state: RecipeLoadState,
    onStepClick: (RecipePreparationStepViewData) -> Unit,
    onServingSizeUp: () -> Unit,
    onServingSizeDown: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // Keyed on state, so the stored height starts again at 0 for each new state until the next
    // layout pass writes it.
    val contentHeight = remember(state) { mutableFloatStateOf(0f) }
    Column(
        modifier.onGloballyPositioned { contentHeight.floatValue = it.size.height.toFloat() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The progress value is animated toward each new state.progress instead of jumping to it.
        val actual by animateFloatAsState(state.progress, label = "Progress of cooking")
        StepRow(height = actual)
        val selectedIndex = state.selectedIndex
        val listState = rememberLazyListState()
        val measuredHeight = LocalConfiguration.current.screenHeightDp.dp
        // The threshold is the full screen height, converted to pixels.
        val nextOverlayTriggerThresholdPx = dpToPx(measuredHeight)
        // listHeight and lastItemHeight are in pixels and are written during layout: the list's
        // own onSizeChanged and LazyStepContent write them.
        val listHeight = remember { mutableIntStateOf(0) }
        val lastItemHeight = remember { mutableIntStateOf(0) }
        // Recomputed only when one of the two heights changes. For example, a 1200 px list with a
        // 300 px last item gives 900 px.
        val remainingHeight = remember { derivedStateOf { listHeight.intValue - lastItemHeight.intValue } }
        // The remaining height is converted to dp and reduced by the theme spacing, so the padding
        // grows as the last item gets shorter.
        val bottomPadding = pxToDp(remainingHeight.value) - LocalDimensions.current.spacing
        val spacing = LocalDimensions.current.itemSpacing
        // The content lambda is rebuilt whenever any listed key changes, and state changes on
        // every update.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = C7_2.a())
                .fillMaxWidth()
                .widthIn(max = dimensionResource(2131165625))
                .onSizeChanged { listHeight.intValue = it.height },
            state = listState,
            content = remember(
                onStepClick,
                state,
                onServingSizeDown,
                onServingSizeUp,
                bottomPadding,
                onRetryClick,
                selectedIndex,
                nextOverlayTriggerThresholdPx,
                contentHeight,
                listState,
                measuredHeight,
            ) {
                // The list takes a step by its index; the banner is the servings control.
                LazyStepContent(
                    state,
                    selectedIndex,
                    { index -> (state as? RecipeLoadState.Success)?.preparationSteps?.getOrNull(index)?.let(onStepClick) },
                    spacing,
                    listState,
                    bottomPadding,
                    onServingSizeDown,
                    onServingSizeUp,
                    lastItemHeight,
                    measuredHeight,
                    onRetryClick,
                    contentHeight,
                )
            },
        )
    }
}
