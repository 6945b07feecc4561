package app.cooking.overview

import app.home.lanes.BubbleCollectionViewData
import app.home.lanes.BubblesLaneViewData
import androidx.compose.runtime.Composable
import app.home.lanes.LaneViewData
import app.home.lanes.MemberLaneState
import androidx.compose.ui.platform.LocalContext
import app.home.lanes.ThemePageViewData
import app.picker.model.VisibilityState
import app.recipe2.RecipeModelViewData
import app.home.lanes.LaneHeaderItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lane.item.LaneSection
import shopping.intent.state.GarleTroState

/**
 * The overview's lane page: its lanes with every lane callback bound to the view model. Callbacks of lanes
 * that cookingOverviewLanes does not draw yet (their sources are not in the build: videos,
 * articles, stories, categories, promotions, theme pages, product lanes) get [laneNotDrawn].
 */
@Composable
internal fun CookingOverviewZalbeBexContent(
    lanes: List<LaneViewData>,
    viewModel: CookingOverviewViewModel,
    weekMenuTooltip: VisibilityState,
) {
    val resources = LocalContext.current.resources
    CookingOverviewZalbeBex(
        lanes = lanes,
        visibilityState = weekMenuTooltip,
        onLaneVisible = laneNotDrawn,
        // a flex page recipe lane's show-all (ShowAllClickedCoroutine: its query's search or its link)
        onLaneClick = { lane, title -> showAllClick(viewModel)(lane as LaneSection<RecipeModelViewData>, title as String) },
        onProductClick = { _, _, _ -> },
        onProductQuantityChange = { _, _, _, _ -> },
        onRecipeClick = laneNotDrawn,
        onRecipeFavoriteClick = { recipe -> viewModel.onRecipeClicked(recipe as RecipeModelViewData) },
        onCollectionClick = { },
        // the advertisement lane's ad opens its target (OnRecipeViewClicked, built in place)
        onBannerClick = { ad, index -> advertisementClick(viewModel)(ad as GarleTroState.Available, index as Int) },
        onBannerVisible = { },
        onCarouselItemClick = { recipe, position, title ->
            viewModel.onRecipeLaneItemClicked(recipe as RecipeModelViewData, position as Int, title as String, position)
        },
        onCarouselItemVisible = { position, recipe, title, _ ->
            viewModel.onRecipeLaneItemImpression(position as Int, recipe as RecipeModelViewData, title as String)
        },
        // the bubbles lane passes (lane, bubble)
        onBubbleClick = { click ->
            val (lane, bubble) = click as Pair<*, *>
            viewModel.onBubbleCollectionClicked(lane as BubblesLaneViewData, bubble as BubbleCollectionViewData)
        },
        onTagClick = { },
        onLinkClick = laneNotDrawn,
        // a we-give-up lane's item (WeGiveUpSelectionAction, built in place)
        onHeaderClick = { header, title -> weGiveUpClick(viewModel)(header as LaneHeaderItem, title as String) },
        // the week menu lane's show-all: the week menu page, none of its recipes chosen
        onWeekMenuClick = { lane ->
            // signed out, the lane's log-in prompt signs in (RetryAction's rule)
            if (lane is MemberLaneState.NotLoggedIn) {
                RetryAction(0, 0, CookingOverviewViewModel::class.java, viewModel, "onLoginClicked", "onLoginClicked()V")()
            } else {
                val weekMenu = lane as MemberLaneState.MemberWeekMenu
                weekMenuClick(viewModel)(false, weekMenu.recipes, weekMenu.weekMenuTitle.resolve(resources))
            }
        },
        scrollToTopEvents = viewModel.scrollToTopEvents,
        onRetryClick = viewModel::onRetryClicked,
        onShoppingListClick = { recipe -> viewModel.onAddToCartClicked(recipe as RecipeModelViewData) },
        onSearchClick = viewModel::onSearchClicked,
        onAllRecipesClick = viewModel::onSearchClicked,
        onStoryClick = { _, _, _ -> },
        onMealPlannerClick = { },
        onTooltipDismiss = { },
        onScrolledOutOfWeekMenu = { },
        onVideoClick = laneNotDrawn,
        onVideoVisible = laneNotDrawn,
        onArticleClick = laneNotDrawn,
        onArticleVisible = laneNotDrawn,
        onPromotionClick = laneNotDrawn,
        onPromotionVisible = laneNotDrawn,
        onCategoryClick = { _, _, _ -> },
        onCategoryVisible = { _, _, _ -> },
        onThemeClick = { theme, position -> viewModel.onThemeClicked(theme as ThemePageViewData, position as Int) },
        onThemeVisible = { },
        onFenvoTiaItemClick = { _, _, _, _, _ -> },
        onFenvoTiaVisible = { _, _, _ -> },
    )
}

/** The callback of a lane that the page does not draw (see [CookingOverviewZalbeBexContent]). */
private val laneNotDrawn: (Any?, Any?) -> Unit = { _, _ -> }

/**
 * The week menu's click (the view model's onWeekMenuClicked, the merged reference [OnRecipesSelected] built in
 * place): the week menu page (Destination.Back) and its tracking.
 */
internal fun weekMenuClick(viewModel: CookingOverviewViewModel): (Boolean, List<RecipeModelViewData>, String) -> Unit {
    val reference = OnRecipesSelected(3, 0, CookingOverviewViewModel::class.java, viewModel, "onWeekMenuClicked(ZLjava/util/List;Ljava/lang/String;)V", "onWeekMenuClicked")
    return { isRecipeSelected, recipes, title -> reference.invoke(isRecipeSelected, recipes, title) }
}

/** A we-give-up lane item's click (the view model's onWeGiveUpItemClicked, the merged reference [WeGiveUpSelectionAction]). */
internal fun weGiveUpClick(viewModel: CookingOverviewViewModel): (LaneHeaderItem, String) -> Unit {
    val reference = WeGiveUpSelectionAction(2, 0, CookingOverviewViewModel::class.java, viewModel, "onWeGiveUpItemClicked",
        "onWeGiveUpItemClicked(Lapp/home/lanes/LaneHeaderItem;Ljava/lang/String;)V")
    return { header, title -> reference.invoke(header, title) }
}

/** The advertisement lane's ad click (the view model's onAdvertisementClicked, the merged reference [OnRecipeViewClicked]). */
internal fun advertisementClick(viewModel: CookingOverviewViewModel): (GarleTroState.Available, Int) -> Unit {
    val reference = OnRecipeViewClicked(2, 0, CookingOverviewViewModel::class.java, viewModel,
        "onAdvertisementClicked(Lshopping/intent/state/GarleTroState\$Available;I)V", "onAdvertisementClicked")
    return { ad, index -> reference.invoke(ad, index) }
}

/** A flex page recipe lane's show-all (the view model's onShowAllClicked, the merged OrderItemClickFunction's kind 1, built in place). */
internal fun showAllClick(viewModel: CookingOverviewViewModel): (LaneSection<RecipeModelViewData>, String) -> Unit = { lane, title ->
    viewModel.viewModelScope.launch { ShowAllClickedCoroutine(lane, viewModel, title).run() }
}
