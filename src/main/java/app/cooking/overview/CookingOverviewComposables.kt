/*
 * Draws the cooking overview screen with Compose. CookingOverviewScreen collects the view model's
 * lane state and derives three flags that exclude each other: a Content state shows the lanes, an
 * Error state shows the retry panel, and any other state shows the loading panel, each fading in
 * and out over 500 ms. It also starts the screen's effects and navigation handling on every
 * composition. CookingOverviewZalbeBex draws a given list of lanes in a rounded, clipped
 * LazyColumn and hands every callback unchanged to cookingOverviewLanes. It also keeps the last
 * saved scroll position and scrolls back to the first item whenever scrollToTopEvents emits.
 */
package app.cooking.overview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.design.utils.ScrollConfigLocal as LocalFragmentActivity
import app.design.utils.ViewConfigLocal as LocalFragmentManager
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import effects.CookingOverviewEffects
import app.dispatch.HandleCookingOverviewNavigationEffect
import effects.CookingOverviewNavigation
import kotlinx.coroutines.flow.Flow
import app.home.LaneState
import app.home.lanes.LaneViewData
import app.ui.theme3.LocalColors as LocalAppColors
import app.picker.model.VisibilityState

/**
 * All callbacks pass through untouched, and their untyped Any? arguments are filled in by
 * cookingOverviewLanes, so the meaning of each argument is decided there; visibilityState is
 * likewise only forwarded.
 */
@Composable
internal fun CookingOverviewZalbeBex(
    lanes: List<LaneViewData>,
    visibilityState: VisibilityState,
    onLaneVisible: (Any?, Any?) -> Unit,
    onLaneClick: (Any?, Any?) -> Unit,
    onProductClick: (Any?, Any?, Any?) -> Unit,
    onProductQuantityChange: (Any?, Any?, Any?, Any?) -> Unit,
    onRecipeClick: (Any?, Any?) -> Unit,
    onRecipeFavoriteClick: (Any?) -> Unit,
    onCollectionClick: (Any?) -> Unit,
    onBannerClick: (Any?, Any?) -> Unit,
    onBannerVisible: (Any?) -> Unit,
    onCarouselItemClick: (Any?, Any?, Any?) -> Unit,
    onCarouselItemVisible: (Any?, Any?, Any?, Any?) -> Unit,
    onBubbleClick: (Any?) -> Unit,
    onTagClick: (Any?) -> Unit,
    onLinkClick: (Any?, Any?) -> Unit,
    onHeaderClick: (Any?, Any?) -> Unit,
    onWeekMenuClick: (Any?) -> Unit,
    scrollToTopEvents: Flow<Unit>,
    onRetryClick: () -> Unit,
    onShoppingListClick: (Any?) -> Unit,
    onSearchClick: () -> Unit,
    onAllRecipesClick: () -> Unit,
    onStoryClick: (Any?, Any?, Any?) -> Unit,
    onMealPlannerClick: () -> Unit,
    onTooltipDismiss: () -> Unit,
    onScrolledOutOfWeekMenu: (Any?) -> Unit,
    onVideoClick: (Any?, Any?) -> Unit,
    onVideoVisible: (Any?, Any?) -> Unit,
    onArticleClick: (Any?, Any?) -> Unit,
    onArticleVisible: (Any?, Any?) -> Unit,
    onPromotionClick: (Any?, Any?) -> Unit,
    onPromotionVisible: (Any?, Any?) -> Unit,
    onCategoryClick: (Any?, Any?, Any?) -> Unit,
    onCategoryVisible: (Any?, Any?, Any?) -> Unit,
    onThemeClick: (Any?, Any?) -> Unit,
    onThemeVisible: (Any?) -> Unit,
    onFenvoTiaItemClick: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    onFenvoTiaVisible: (Any?, Any?, Any?) -> Unit
) {
    // Remembered, so a saved scroll position survives recompositions of this function.
    var itemScrollIndex by remember { mutableStateOf(0) }
    // Index and offset form one saved position: onScrollPositionSaved writes both together, and
    // cookingOverviewLanes reads them through lambdas, so each read sees the latest values rather
    // than those captured at composition.
    var itemScrollOffset by remember { mutableStateOf(0L) }
    val listState = rememberLazyListState()
    // Keyed on Unit, this coroutine starts once when the composable enters composition and is
    // cancelled when it leaves, so a later recomposition with another scrollToTopEvents flow keeps
    // collecting the first one.
    LaunchedEffect(Unit) {
        scrollToTopEvents.collect {
            // animateScrollToItem suspends until the animation ends, so collect handles events one
            // at a time and a new event waits for the current scroll to finish.
            listState.animateScrollToItem(0)
        }
    }
    // Clip comes before background so the background is painted inside the rounded shape, with
    // RoundedCornerShape(15) rounding each corner by 15 percent of the shorter side; the nested
    // scroll interop connection passes scroll deltas on to a View-based scrolling parent.
    LazyColumn(
        modifier = Modifier
            .clip(RoundedCornerShape(15))
            .background(LocalAppColors.current.background)
            .fillMaxWidth()
            .wrapContentHeight()
            .nestedScroll(rememberNestedScrollInteropConnection()),
        state = listState
    ) {
        cookingOverviewLanes(
            lanes = lanes,
            visibilityState = visibilityState,
            onLaneVisible = onLaneVisible,
            onLaneClick = onLaneClick,
            onProductClick = onProductClick,
            onProductQuantityChange = onProductQuantityChange,
            onRecipeClick = onRecipeClick,
            onRecipeFavoriteClick = onRecipeFavoriteClick,
            onCollectionClick = onCollectionClick,
            onBannerClick = onBannerClick,
            onBannerVisible = onBannerVisible,
            onCarouselItemClick = onCarouselItemClick,
            onCarouselItemVisible = onCarouselItemVisible,
            onBubbleClick = onBubbleClick,
            onTagClick = onTagClick,
            onLinkClick = onLinkClick,
            onHeaderClick = onHeaderClick,
            onWeekMenuClick = onWeekMenuClick,
            onRetryClick = onRetryClick,
            onShoppingListClick = onShoppingListClick,
            onSearchClick = onSearchClick,
            onAllRecipesClick = onAllRecipesClick,
            onStoryClick = onStoryClick,
            onMealPlannerClick = onMealPlannerClick,
            onTooltipDismiss = onTooltipDismiss,
            onScrolledOutOfWeekMenu = onScrolledOutOfWeekMenu,
            onVideoClick = onVideoClick,
            onVideoVisible = onVideoVisible,
            onArticleClick = onArticleClick,
            onArticleVisible = onArticleVisible,
            onPromotionClick = onPromotionClick,
            onPromotionVisible = onPromotionVisible,
            onCategoryClick = onCategoryClick,
            onCategoryVisible = onCategoryVisible,
            onThemeClick = onThemeClick,
            onThemeVisible = onThemeVisible,
            onFenvoTiaItemClick = onFenvoTiaItemClick,
            onFenvoTiaVisible = onFenvoTiaVisible,
            savedScrollIndex = { itemScrollIndex },
            savedScrollOffset = { itemScrollOffset },
            onScrollPositionSaved = { index: Int, offset: Long ->
                itemScrollIndex = index
                itemScrollOffset = offset
            }
        )
    }
}

@Composable
internal fun CookingOverviewScreen(viewModel: CookingOverviewViewModel = viewModel()) {
    // Kept as a State object instead of a delegated value, so derivedStateOf below and
    // RetryAnimatedContent read it lazily and are recomputed when it changes.
    val laneState = viewModel.overviewState.collectAsStateWithLifecycle()
    // Any state other than Content yields an empty list, for example while loading or after an
    // error.
    val lanes = (laneState.value as? LaneState.Content)?.lanes ?: emptyList()
    val weekMenuTooltip by viewModel.weekMenuTooltipState.collectAsStateWithLifecycle()
    // remember keeps one derived state per screen, and readers recompose only when the Boolean
    // flips, not on every new lane list; loading covers every state that is neither Content nor
    // Error.
    val showLoading = remember {
        derivedStateOf { laneState.value !is LaneState.Content && laneState.value !is LaneState.Error }
    }
    val showError = remember { derivedStateOf { laneState.value is LaneState.Error } }
    val showLanes = remember {
        derivedStateOf {
            !showLoading.value && !showError.value
        }
    }
    AnimatedVisibility(
        visible = showLanes.value,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(500))
    ) {
        CookingOverviewZalbeBexContent(lanes, viewModel, weekMenuTooltip)
    }
    // The content lambda comes from a singleton, so the same instance is passed on every
    // recomposition.
    AnimatedVisibility(
        visible = showLoading.value,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(500)),
        content = OverviewComposableSingletons.iconContent
    )
    AnimatedVisibility(
        visible = showError.value,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(500))
    ) {
        // run makes the new RetryAnimatedContent a receiver alongside this block's
        // AnimatedVisibilityScope, which its member extension invoke needs; a fresh instance is
        // built each time this block recomposes.
        RetryAnimatedContent(viewModel, laneState).run { invoke() }
    }
    // These calls sit outside the AnimatedVisibility blocks, so effects and navigation stay active
    // whichever panel is shown.
    CookingOverviewEffects(viewModel)
    HandleCookingOverviewNavigationEffect(viewModel)
    CookingOverviewNavigation(
        viewModel.navigationEvents,
        LocalFragmentActivity.current,
        LocalFragmentManager.current
    )
}
