/*
 * Builds the body of the overview's lazy list: when invoked with a LazyListScope, it adds one item
 * per entry of lanes and renders each entry with RecipeResultsItemContent. All of its fields are
 * constructor values, and invoke forwards every one of them unchanged to each item. As a result,
 * every lane receives the same callback and state references, and only laneSlot differs between
 * items. Many parameters arrive under a different name than the one they are passed as. For
 * example, laneState becomes onItemClick, onLaneClick becomes onItemLongClick, lazyListState (an
 * IntRef) becomes itemPadding, and listArrangement (a LongRef) becomes itemSpacing. Anyone
 * changing either side must follow the pairing written in invoke rather than the names. The class
 * is itself a (LazyListScope) -> Unit, so an instance can be used wherever such a content function
 * is expected.
 */
package app.cooking.overview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import app.menu.state.LaneType
import kotlin.jvm.internal.Ref
import app.home.CookingOverviewEvent
import app.home.LaneSlotState
import app.picker.model.VisibilityState

/**
 * Content of the overview lazy column: one item per lane.
 */
internal class OverviewLazyListContent(
    private val lanes: List<LaneSlotState>,
    private val laneState: (Int, List<RecipeCard>, List<RecipeCard>) -> Unit,
    private val onLaneClick: (LazyListState, RecipeCard, List<RecipeCard>, String) -> Unit,
    private val laneItemContent: (Int, LaneSlotState) -> Unit,
    private val onLaneVisible: (Int) -> Unit,
    private val onLaneHidden: (Int) -> Unit,
    private val bubbleContent: (String, RecipeDiscoveryViewModelState) -> Unit,
    private val headerContent: (String, CookingOverviewEvent) -> Unit,
    private val footerContent: (Int, RecipeCard) -> Unit,
    private val lazyListState: Ref.IntRef,
    private val listArrangement: Ref.LongRef,
    private val onScrollEnd: (LazyListState) -> Unit,
    private val progressState: (RecipeCard, RecipePageViewData, RecipePortioningViewData) -> Unit,
    private val scrollController: (IngredientAdjustContext, String, Int, LaneType) -> Unit,
    private val onRetry: (TimerSessionAction) -> Unit,
    private val onRefresh: (TimerSessionAction) -> Unit,
    private val onError: (LaneTagSlotState) -> Unit,
    private val onPreferenceChange: (Any?, Any?) -> Unit,
    private val onDetailsChange: (FixedBubbleStateData, String) -> Unit,
    private val themeState: VisibilityState,
    private val onRetryAction: () -> Unit,
    private val onDismiss: (VolumeTestIngredient) -> Unit,
    private val onEmptyAction: () -> Unit,
    private val onErrorAction: () -> Unit,
    private val onRefreshAction: (Any?, Any?, Any?) -> Unit,
    private val onLoadMore: () -> Unit,
    private val onEmptyClick: () -> Unit,
    private val onMenuItemClick: (Any?) -> Unit,
    private val onCuisineChange: (String, Int) -> Unit,
    private val onDietChange: (Int, String) -> Unit,
    private val onCookTimeChange: (Int, String) -> Unit,
    private val onDifficultyChange: (String, Int) -> Unit,
    private val onServingsChange: (String, Int) -> Unit,
    private val onIngredientChange: (Int, DomainClarificationAction) -> Unit,
    private val onPageChange: (List<DomainClarificationAction>, String, IngredientPackageClusterBubble) -> Unit,
    private val onPageRefresh: (List<DomainClarificationAction>, AiServingsSuggestionState, String) -> Unit,
    private val onContentBind: (ThemedRecipeContentViewData, String?) -> Unit,
    private val onAction: (ScanFlow) -> Unit,
    private val pageContentState: (
        List<RecipeResult>,
        List<SuggestionChip>,
        Boolean,
        LayoutDirection,
        RegionSelectorBubbleState?,
        String?,
        RecipePageTimingDebugInfo?,
        SimpleActionBubble,
    ) -> Unit,
    private val onSearchChange: (LanguageRegion, List<RecipeCard>, List<RecipeCard>) -> Unit,
) : (LazyListScope) -> Unit {
    // This only declares items. The lazy list itself decides which lanes are composed and when, so
    // RecipeResultsItemContent runs only for lanes that are on screen or near it.
    override fun invoke(scope: LazyListScope) {
        // items is called without a key, so each item is identified by its position in lanes. If a
        // lane is inserted or the list is reordered, remembered item state stays with the index,
        // not with the lane. With an empty lanes list, nothing is added.
        scope.items(lanes) { lane ->
            RecipeResultsItemContent(
                laneSlot = lane,
                onItemClick = laneState,
                onItemLongClick = onLaneClick,
                onItemBind = laneItemContent,
                onHeaderBind = onLaneVisible,
                onFooterBind = onLaneHidden,
                onSaveClick = bubbleContent,
                onShareClick = headerContent,
                onLikeClick = footerContent,
                itemPadding = lazyListState,
                itemSpacing = listArrangement,
                onRatingChange = onScrollEnd,
                onCommentClick = progressState,
                onProfileClick = scrollController,
                onTagClick = onRetry,
                onFilterClick = onRefresh,
                onSortClick = onError,
                onPreferenceChange = onPreferenceChange,
                onDetailsChange = onDetailsChange,
                themeState = themeState,
                onRetry = onRetryAction,
                onDismiss = onDismiss,
                onEmptyAction = onEmptyAction,
                onErrorAction = onErrorAction,
                onRefresh = onRefreshAction,
                onLoadMore = onLoadMore,
                onEmptyClick = onEmptyClick,
                onMenuItemClick = onMenuItemClick,
                onCuisineChange = onCuisineChange,
                onDietChange = onDietChange,
                onCookTimeChange = onCookTimeChange,
                onDifficultyChange = onDifficultyChange,
                onServingsChange = onServingsChange,
                onIngredientChange = onIngredientChange,
                onPageChange = onPageChange,
                onPageRefresh = onPageRefresh,
                onContentBind = onContentBind,
                onAction = onAction,
                pageContentState = pageContentState,
                onSearchChange = onSearchChange,
            )
        }
    }
}
