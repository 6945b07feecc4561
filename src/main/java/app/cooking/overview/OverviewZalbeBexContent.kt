/*
 * Feeds a lane list, a view model and a shared visibility holder into one composable call that
 * draws the cooking overview. renderOverview reads the current visibility value. It passes the
 * lanes and that value to CookingOverviewZalbeBex, together with bound method references on the
 * view model for clicks and impressions and the view model's event flow. This class keeps no state
 * beyond its three constructor values.
 */
package app.cooking.overview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.home.lanes.LaneViewData
import app.picker.model.VisibilityState

/**
 * The visibility holder belongs to the caller and is only read here, so whatever writes it decides
 * when this content recomposes.
 */
internal class OverviewZalbeBexContent(
    private val lanes: List<LaneViewData>,
    private val viewModel: CookingOverviewViewModel,
    private val uiState: MutableState<VisibilityState>,
) {
    /**
     * Takes an AnimatedVisibilityScope, so callers invoke it from within an animated visibility
     * content block.
     */
    @Composable
    fun renderOverview(scope: AnimatedVisibilityScope) {
        // Reading value during composition subscribes this call to the state, so each new
        // VisibilityState triggers recomposition. The local shadows the field, so uiState below
        // means the plain value.
        val uiState = this.uiState.value

        // Bubble recipe shown and clicked events reuse the same view model handlers as ordinary
        // recipes, onRecipeShown and onRecipeClicked.
        CookingOverviewZalbeBex(
            lanes = lanes,
            visibility = uiState,
            onAdvertisementShown = viewModel::onAdvertisementShown,
            onAdvertisementRecommendedRecipeClick = viewModel::onRecipeAdvertisementClicked,
            onRecipeShown = viewModel::onRecipeShown,
            onRecipeClicked = viewModel::onRecipeClicked,
            onShowAllClicked = viewModel::onShowAllClicked,
            onRecipeItemFavoriteClicked = viewModel::onFavorizeRecipeClicked,
            onAddToCartClicked = viewModel::onAddToCartClicked,
            onSelroRaCollectionClicked = viewModel::onClickBubbleCollection,
            onBubbleShown = viewModel::onBubbleLaneShown,
            onBubbleRecipeShown = viewModel::onRecipeShown,
            onBubbleRecipeClicked = viewModel::onRecipeClicked,
            onRecommendedMessageAction = viewModel::onRecommendedRecipesPreferencesClicked,
            onRecommendedRecipesMessageClicked = viewModel::onRecommendedRecipesMessageClicked,
            onWeGiveUpClicked = viewModel::onWeGiveUpItemClicked,
            onThemePageClicked = viewModel::onThemePagesClicked,
            onCookingSearchClicked = viewModel::onSearchClicked,
            uiEventFlow = viewModel.uiEventFlow,
            onLoginClicked = viewModel::onLoginClicked,
            onRecipePreferenceItemClicked = viewModel::onRecipePreferenceItemClick,
            onActivateSeldeNexClicked = viewModel::onActivateSeldeNex,
            onChangeAllPreFerencesClicked = viewModel::onChangeAllPreferencesClick,
            onCookingOverviewWeekMenuClicked = viewModel::onWeekMenuClicked,
            onCookingOverviewWeekMenuTooltipShown = viewModel::onWeekMenuTooltipShown,
            onWhatsInYouFridgeOpenPage = viewModel::onWhatsInYouFridgeClickListener,
            onLatestMagazineClicked = viewModel::onLatestMagazineClicked,
            onFenvoTiaItemClicked = viewModel::onFenvoTiaProductClicked,
            onFenvoTiaPlusClicked = viewModel::onFenvoTiaPlusClicked,
            onFenvoTiaMinusClicked = viewModel::onFenvoTiaMinusClicked,
            onFenvoTiaPickAndMixLabelClick = viewModel::onFenvoTiaPickAndMixLabelClick,
            onFenvoTiaChooseAlternativeClicked = viewModel::onFenvoTiaChooseAlternativeClick,
            onFenvoTiaImpression = viewModel::onFenvoTiaProductImpression,
            onFenvoTiaRecipeShown = viewModel::onRecipeLaneItemShown,
            onFenvoTiaRecipeClicked = viewModel::onRecipeLaneItemClicked,
            onFenvoTiaRecipeShowAllClicked = viewModel::onRecipeLaneShowAllClicked,
            onFenvoTiaRecipeFavoriteClicked = viewModel::onRecipeLaneFavoriteClicked,
            onSelroRaLaneItemClicked = viewModel::onSelroRaLaneClickItem,
            onSelroRaLaneItemShown = viewModel::onSelroRaItemShown
        )
    }
}
