/*
 * Drives the cooking overview page. It starts the lane state holder with the view model's scope
 * and the product collection's updates, exposes that holder's page state, and turns taps,
 * impressions and activity results into tracking calls and one-shot Destination posts on
 * eventChannel. A recipe tapped while signed out is held in selectedRecipe, and onLoginResult
 * replays the tap after a successful sign-in. The week menu tooltip's visibility is read once from
 * preferences when the view model is built. events is the same object as eventChannel, so posts
 * through either reach the same collectors.
 */
package app.cooking.overview

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking6.EventTracker
import app.analytics.events4.FavoriteIconClickEvent
import app.analytics.events4.RecipeCardPage
import app.analytics.events4.ThemePage
import app.analytics.events4.WeekMenuEditPage
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.home.Destination
import app.home.LaneState
import app.home.lanes.BubbleCollectionViewData
import app.home.lanes.BubblesLaneViewData
import app.home.lanes.RecipesLaneState
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.MemberSessionHolder
import app.models.RecipeSearchArgs
import app.models.RecipeSearchThemePageHeaderArgs
import app.home.lanes.ThemePageViewData
import app.search5.RecipeSearchType
import app.models.RecipeSource
import app.navigation8.NavigationTarget
import app.picker.model.VisibilityState
import app.productcard2.ProductCollectionPresenter
import app.recipe.impression.RecipeImpressionEventModel
import app.recipe.impression.RecipeImpressionEventSource
import app.recipe2.mapToRecipeCard
import app.recipe2.RecipeModelViewData
import app.recipes.usecase.PreferencesHolder
import app.recipes.usecase.RecipePreferences
import app.recipes.usecase.VariationGroupGateA
import region.GetRegionUseCase
import app.tracking.recipe.CarouselSelectEvent
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import campaign.visit.CampaignVisitCounter
import campaign.visit.CampaignVisitTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pageentries.domain.GetFederatedUrlUseCase

internal class CookingOverviewViewModel(
    savedStateHandle: SavedStateHandle,
    eventTracker: EventTracker,
    private val impressionTracker: RecipeImpressionEventSource,

    val getRegionUseCase: GetRegionUseCase,
    fetchMemberUseCase: MemberSessionHolder,
    private val isMemberLoggedInUseCase: IsMemberLoggedInUseCase,
    hasSeenWeekMenuTooltipUseCase: PreferencesHolder,
    private val updateWeekMenuTooltipPreferencesUseCase: RecipePreferences,

    private val stateDelegate: CookingOverviewState,

    val getFederatedUrlUseCase: GetFederatedUrlUseCase,
    private val isAddToCartInCookbookEnabledUseCase: VariationGroupGateA,
    private val addToCartTestCountDelegate: CampaignVisitCounter,
    val isCookingLabelForRecipesCountDelegate: CampaignVisitTracker,
    private val productCollectionPresenter: ProductCollectionPresenter
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider("/recepten", eventTracker) {

    /**
     * The recipe tapped while signed out, kept only until a successful sign-in result replays it;
     * a signed-in tap clears it.
     */
    private var selectedRecipe: RecipeModelViewData? = null

    /**
     * A read-only view of the state holder's page state; a lost connection shows here as an Error
     * until the holder's next slot list replaces it.
     */
    val overviewState: StateFlow<LaneState> = stateDelegate.uiState

    /**
     * Starts Hidden when the preference says the tooltip under this key was already seen, and
     * Visible otherwise.
     */
    private val _showWeekMenuTooltip = MutableStateFlow<VisibilityState>(
        if (hasSeenWeekMenuTooltipUseCase.hasSeenWeekMenuTooltip("show_week_menu_tooltip_in_cooking_overview")) VisibilityState.Hidden else VisibilityState.Visible
    )
    val weekMenuTooltipState: StateFlow<VisibilityState> = _showWeekMenuTooltip.asStateFlow()

    /**
     * One-shot destinations for the page; ShowAllClickedCoroutine also posts here through events.
     */
    val eventChannel = SingleLiveEventFlow<Destination>()
    val events: SingleLiveEventFlow<Destination> = eventChannel

    private val _navigationEvents = SingleLiveEventFlow<NavigationTarget>()
    val navigationEvents = _navigationEvents

    val uiEventFlow = SingleLiveEventFlow<Destination>().asFlow()

    /**
     * init has to run before anything calls loadLanes, because loadLanes launches in the scope set
     * here; addCloseable makes the holder's close run when the view model is cleared.
     */
    init {
        stateDelegate.init(viewModelScope, productCollectionPresenter.updatedItems)
        addCloseable(stateDelegate)

        // When the page opens with the week menu preferences target in its saved state, a Cancel
        // destination is posted and the week menu edit page is tracked.
        if (savedStateHandle.get<NavigationTarget>("COOKING_HOME_ARGS_EXTRA") ==
            NavigationTarget.WeekMenuPreferencesTarget
        ) {
            RecipesLaneState.LoggedIn(
                listOf()
            )
            eventChannel.post(Destination.Cancel)
            eventTracker.track(WeekMenuEditPage())
        }
    }

    /**
     * Signed out: the recipe is kept and sign-in is requested. Signed in: the favourite tap is
     * tracked and the favourite destination is posted with the recipe lists source.
     */
    fun onRecipeClicked(recipe: RecipeModelViewData) {
        if (!isMemberLoggedInUseCase.isMemberLoggedIn()) {
            selectedRecipe = recipe
            eventChannel.post(Destination.Login)
        } else {
            selectedRecipe = null
            eventTracker.track(FavoriteIconClickEvent(recipe))
            eventChannel.post(
                Destination.RecipeFavorite(
                    recipeId = recipe.id,
                    recipeAuthor = recipe.author,
                    screenSource = RecipeSource.RECIPE_LISTS
                )
            )
        }
    }

    /**
     * Tracks the carousel selection with the lane title and both positions, then opens the
     * recipe's details from its card mapping.
     */
    fun onRecipeLaneItemClicked(recipe: RecipeModelViewData, index: Int, laneTitle: String, position: Int) {
        eventTracker.track(CarouselSelectEvent(recipe, index, laneTitle, position))

        val recipeDetails = Destination.RecipeDetails2(
           recipe.mapToRecipeCard())

        eventChannel.post(recipeDetails )
    }

    /**
     * Each shown card is reported twice, once as an impression with its lane title and once as a
     * recipe card page; the experiment visit is counted in the view model's scope.
     */
    fun onRecipeLaneItemImpression(index: Int, recipe: RecipeModelViewData, laneTitle: String) {
        impressionTracker.track(RecipeImpressionEventModel(index, recipe, laneTitle))

        eventTracker.track(RecipeCardPage(recipeId = recipe.id))

        viewModelScope.launch {
            isCookingLabelForRecipesCountDelegate.trackVisit()
        }
    }

    /** Scrolls the lane page back to its first lane when posted (the page collects it; nothing in the build posts yet). */
    val scrollToTopEvents = SingleLiveEventFlow<Unit>()

    /** The lanes load again (after a connection error or a failed page). */
    fun onRetryClicked() {
        // With an empty list, loadLanes reuses entries it already fetched, so a retry only fetches
        // again when no entries were stored.
        stateDelegate.loadLanes(emptyList())
    }

    /**
     * The sign-in's result (the navigation handler's login launcher): signed in, the recipe the member
     * tapped before signing in gets its favourite sheet; cancelled, nothing.
     */
    fun onLoginResult(result: ActivityResult) {
        // Only RESULT_OK replays the held recipe. If the member now counts as signed in,
        // onRecipeClicked clears selectedRecipe and posts the favourite; otherwise it asks for
        // sign-in again.
        if (result.resultCode == Activity.RESULT_OK) {
            selectedRecipe?.let { recipe -> onRecipeClicked(recipe) }
        }
    }

    /** The week menu preferences' result: changed (RESULT_OK), the lanes load again. */
    fun onWeekMenuPreferencesResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            stateDelegate.loadLanes(emptyList())
        }
    }

    /** A bubble of the bubbles lane opens the stories at its collection, in the lane's order. */
    fun onBubbleCollectionClicked(lane: BubblesLaneViewData, bubble: BubbleCollectionViewData) {
        // Passes the tapped collection's id and title plus every bubble id of its lane, in lane
        // order.
        eventChannel.post(Destination.BubbleCollection(bubble.id, bubble.title, lane.bubbles.map { it.id }))
    }

    /**
     * a theme of the theme pages lane opens the recipe search as its theme page
     * (ThemePageAction's rule): the theme's query, filters, priority recipes and sort, its header, titled by the theme.
     */
    fun onThemeClicked(theme: ThemePageViewData, position: Int) {
        // analyticsPageRowIndex carries the theme's position in its lane.
        eventTracker.track(ThemePage(theme.title))
        eventChannel.post(Destination.RecipeSearch(RecipeSearchArgs(
            recipeSearchType = RecipeSearchType.THEME_PAGE,
            initialQuery = theme.themeSearchParams.searchText,
            initialFilters = theme.themeSearchParams.filters,
            priorityRecipeIds = theme.themeSearchParams.priorityRecipeIds,
            sortBy = theme.themeSearchParams.sortBy,
            themePageHeader = theme.header?.let { RecipeSearchThemePageHeaderArgs(it.id, it.title, it.images) },
            topBarTitle = theme.title,
            analyticsPageRowIndex = position,
        )))
    }

    /** The search field and a lane's "show all" open the recipe search. */
    fun onSearchClicked() {
        // Opens the search with the default RecipeSearchArgs.
        eventChannel.post(Destination.RecipeSearch(RecipeSearchArgs()))
    }

    /**
     * A recipe card's add-to-cart opens the recipe's ingredients sheet (all its ingredients).
     */
    fun onAddToCartClicked(recipe: RecipeModelViewData) {
        // Only the recipe id is passed; the ingredient list is left empty.
        eventChannel.post(Destination.TelteLioBottomSheet(recipeId = recipe.id, ingredients = emptyList()))
    }
}
