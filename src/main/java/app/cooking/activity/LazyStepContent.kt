/*
 * Builds the recipe lazy column's contents when invoked with a LazyListScope. The header banner
 * always comes first, then content chosen by the load state. Loading adds a loading indicator and
 * Error adds an error view, both at contentHeight, while Success hands the steps to
 * stepSuccessContent. bannerHeight is shared: the banner item writes its measured height and the
 * Success branch reads it.
 */
package app.cooking.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Dp
import recipe.steps.stepSuccessContent
import recipe.view.RecipeLoadState

class LazyStepContent(
    private val state: RecipeLoadState,
    private val currentStep: Int,
    private val onItemClick: (Int) -> Unit,
    private val itemSpacing: Dp,
    private val lazyListState: LazyListState,
    private val bottomPadding: Dp,
    private val onHeaderAction: () -> Unit,
    private val onHeaderSecondaryAction: () -> Unit,
    private val bannerHeight: MutableIntState,
    private val contentHeight: Dp,
    private val onRetry: () -> Unit,
    private val toolbarHeight: MutableFloatState,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        val loadState = state
        lazyColumn.item { BannerItemContent(loadState, onHeaderAction, onHeaderSecondaryAction, bannerHeight) }
        when (loadState) {
            is RecipeLoadState.Loading -> lazyColumn.item { SpacerItemContent(contentHeight) }
            is RecipeLoadState.Error -> lazyColumn.item { ImageItemContent(contentHeight, loadState, onRetry) }
            is RecipeLoadState.Success -> {
                // Steps are offset by the toolbar plus the measured banner height.
                val topOffset = toolbarHeight.floatValue + bannerHeight.intValue
                lazyColumn.stepSuccessContent(
                    state = loadState,
                    currentStep = currentStep,
                    onItemClick = onItemClick,
                    itemSpacing = itemSpacing,
                    topOffset = topOffset,
                    lazyListState = lazyListState,
                    bottomPadding = bottomPadding,
                )
            }
        }
    }
}
