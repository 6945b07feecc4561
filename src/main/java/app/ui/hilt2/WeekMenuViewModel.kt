package app.ui.hilt2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.event.WeekMenuRecipeClickEvent
import app.cache.ValiditySource
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.experiment.variation.ExperimentRegistry
import app.flow.PagingLoadState
import app.paging.PagingResult
import app.flow.mapData
import app.label.text.ResourceString
import app.mappers.currentWeekDays
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.ObserveMemberUseCase
import app.model.RecipeModel
import app.model.Week
import app.models.FavoritesResult
import app.models.RecipeSource
import app.navigation.events.NavigationEvent
import app.navigation.events.NavigationEventSource
import app.navigation.NavigationRequest
import app.network.ConnectionMonitor
import app.picker.model.RecipeWeekMenuModelViewData
import app.picker.model.VisibilityState
import app.picker.model.WeekMenuEffect
import app.picker.model.WeekMenuFooterModelViewData
import app.picker.model.WeekMenuPreferencesEntryViewData
import app.picker.model.WeekMenuSearchState
import app.picker.model.WeekMenuState
import app.recipe.impression.RecipeImpressionEventSource
import app.recipe2.RecipeModelViewData
import app.recipe2.RecipeViewDataUtils
import app.recipes.usecase.GetWeekMenuUseCase
import app.recipes.usecase.HasSeenWeekMenuTooltipUseCase
import app.recipes.usecase.ObserveRecentlyShoppedRecipesUseCase
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.recipes.usecase.UpdateWeekMenuTooltipPreferencesUseCase
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import loading.LoadingItem
import loading.LoadingState
import app.weekmenu.search.WeekMenuBonusRecipeTestCountDelegate
import app.weekmenu.search.WeekMenuRecommendationsTestCountDelegate
import app.weekmenu.search.WeekMenuSearchDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class WeekMenuViewModel(
    isMemberLoggedInUseCase: IsMemberLoggedInUseCase,
    observeRecentlyShoppedRecipesUseCase: ObserveRecentlyShoppedRecipesUseCase,
    observeRecipeCategoriesUseCase: ObserveRecipeCategoriesUseCase,
    observeMemberUseCase: ObserveMemberUseCase,
    hasSeenWeekMenuTooltipUseCase: HasSeenWeekMenuTooltipUseCase,
    updateWeekMenuTooltipPreferencesUseCase: UpdateWeekMenuTooltipPreferencesUseCase,
    weekMenuSearchDelegate: WeekMenuSearchDelegate,
    getWeekMenuUseCase: GetWeekMenuUseCase,
    weekMenuRecommendationsTestCountDelegate: WeekMenuRecommendationsTestCountDelegate,
    weekMenuBonusRecipeTestCountDelegate: WeekMenuBonusRecipeTestCountDelegate,
    private val isFeatureEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val eventTracker: EventTracker,
    private val impressionTracker: RecipeImpressionEventSource,
    connectionMonitor: ConnectionMonitor,
    private val dataValidity: ValiditySource
) : ViewModel(),
    NavigationEventSource,
    ConnectionMonitor.ConnectionListener {

    private val isMemberLoggedIn = isMemberLoggedInUseCase
    private val recentlyShoppedRecipes = observeRecentlyShoppedRecipesUseCase
    private val recipeCategories = observeRecipeCategoriesUseCase
    private val member = observeMemberUseCase
    private val updateTooltipPreferences = updateWeekMenuTooltipPreferencesUseCase
    private val weekMenuSearch = weekMenuSearchDelegate
    private val weekMenu = getWeekMenuUseCase
    private val recommendationsTestCount = weekMenuRecommendationsTestCountDelegate
    private val bonusRecipeTestCount = weekMenuBonusRecipeTestCountDelegate
    private val mutableOverviewState = MutableStateFlow(WeekMenuState(0))
    val overviewState = mutableOverviewState.asStateFlow()
    private val weekMenuSearchState = MutableStateFlow(WeekMenuSearchState())
    private val weekMenuSearchStateFlow = weekMenuSearchState.asStateFlow()
    /**
     * The distinctUntilChanged check lists the only fields that drive the recipe list, so updates
     * to showTooltip or the pending recipe do not rebuild the list items.
     */
    val uiState = weekMenuSearchState
        .distinctUntilChanged { old, new ->
            old.pagingState == new.pagingState &&
                old.resultCount == new.resultCount &&
                old.categories == new.categories &&
                old.recentlyShoppedRecipes == new.recentlyShoppedRecipes &&
                old.header == new.header &&
                old.footer == new.footer
        }
        .map { state ->
            val isLoadingNextPage = PagingLoadState.of(state.pagingState) != null
            // Only the data inside pagingState is mapped to list items; idle, loading and error
            // states pass through unchanged.
            state.pagingState.mapData { recipeList: List<RecipeModel> ->
                toListItems(state, recipeList, isLoadingNextPage)
            }
        }
        .stateIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.Eagerly,
            initialValue = PagingResult.NonDataState.IdleState
        )
    /**
     * The tooltip starts hidden only when the stored flag is true; a missing key reads as false,
     * so the tooltip is shown.
     */
    private val mutableTooltipState = MutableStateFlow<VisibilityState>(
        value = if (hasSeenWeekMenuTooltipUseCase.sharedPreferences.getBoolean(
                "show_week_menu_tooltip_in_week_menu_overview",
                false
            )) VisibilityState.Hidden
        else VisibilityState.Visible
    )
    val tooltipState = mutableTooltipState.asStateFlow()
    private val mutableEvents = SingleLiveEventFlow<WeekMenuEffect>()
    val events = mutableEvents
    private val navigationEvents = SingleLiveEventFlow<NavigationEvent>()
    private val navigationEventFlow = navigationEvents.asFlow()
    val tooltipVisible = weekMenuSearchStateFlow
        .map { it.showTooltip }
        .filterNotNull()
        .shareIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.Eagerly
        )
    /**
     * weekDayItems must hold at least one week, because first() throws on an empty list.
     */
    private var weekDayItems = toWeekViewData(currentWeekDays())
    private val weekDayItemsState = MutableStateFlow(value = weekDayItems.first())

    override fun getNavigationEvents(): Flow<NavigationEvent> =
        navigationEventFlow

    init {
        connectionMonitor.addListener(this, false)
        weekMenuSearch.run {
            // The delegate writes its results into this view model's search state and runs its
            // searches in viewModelScope, so they are cancelled when the view model is cleared.
            scope = viewModelScope
            weekMenuSearchState = this@WeekMenuViewModel.weekMenuSearchState
        }

        // The search state is reset to idle before any collector starts, so the list begins from
        // IdleState rather than from stale delegate state.
        weekMenuSearchState.update { WeekMenuSearchState(pagingState = PagingResult.NonDataState.IdleState) }

        viewModelScope.launch {
            // Every member emission, including the first, clears the paged results and searches
            // again from page 0.
            member().collect {
                weekMenuSearch.reset()
                weekMenuSearch.triggerSearch(0)
            }
        }
        (viewModelScope + Dispatchers.IO).launch {
            recentlyShoppedRecipes().collect { recipes ->
                weekMenuSearchState.update { state -> state.copy(recentlyShoppedRecipes = recipes) }
            }
        }
        (viewModelScope + Dispatchers.IO).launch {
            recipeCategories().collect { categories ->
                weekMenuSearchState.update { state -> state.copy(categories = categories) }
            }
        }
        viewModelScope.launch {
            weekMenu().collect { header ->
                weekMenuSearchState.update { state -> state.copy(header = header) }
            }
        }
        // The search is started here only if the member collector has not already started one,
        // which avoids a duplicate first-page request.
        if (weekMenuSearch.searchJob == null) {
            weekMenuSearch.triggerSearch(0)
        }
        // Each experiment visit is counted once per delegate
        viewModelScope.launch {
            // The flag is set before the count call, so a second view model sharing the delegate
            // does not count the same visit again.
            if (!recommendationsTestCount.visitCounted) {
                recommendationsTestCount.visitCounted = true
                recommendationsTestCount.countCampaignVisitUseCase.invoke(ExperimentRegistry.WeekMenuRecommendations)
            }
            if (!bonusRecipeTestCount.visitCounted) {
                bonusRecipeTestCount.visitCounted = true
                bonusRecipeTestCount.countCampaignVisitUseCase.invoke(ExperimentRegistry.WeekMenuBonusRecipe)
            }
        }
        eventTracker.track(NavigationRequest("/oblavik-weekmenu-overview"))
    }

    private fun toWeekViewData(weeks: List<Week>): List<WeekViewData> =
        weeks.mapIndexed { index, week ->
            val label = when (index) {
                0 -> ResourceString(2131954747, null)
                1 -> ResourceString(2131953377, null)
                else -> ResourceString(2131954907, listOf(index + 1))
            }
            val endDate = week.endDate
            // The last field is true only when the week has an end date.
            WeekViewData(label, week.title, week.startDate, endDate, endDate != null)
        }

    private fun toListItems(
        state: WeekMenuSearchState,
        recipeList: List<RecipeModel>,
        isLoadingNextPage: Boolean
    ): List<Any> {
        val recipes = RecipeViewDataUtils.toViewData(recipeList, state.categories).map { recipe ->
            val recentlyShopped = state.recentlyShoppedRecipes.firstOrNull { recipe.id == it.recipeId }
            recipe.copy(lastShoppedAt = recentlyShopped?.lastShoppedAt)
        }
        val page = state.pagingState.page
        val header = state.header
        // The header is only shown above the first page of a non-empty result
        val headerItems: List<Any> =
            if (header != null && page != null && page.index == 0 && state.resultCount > 0) listOf(header)
            else emptyList()
        // Only RecipeModelViewData entries are kept, and each gets its position among those kept
        // entries, not its position in the raw list.
        val recipeItems = recipes
            .filterIsInstance<RecipeModelViewData>()
            .mapIndexed { index, recipe -> RecipeWeekMenuModelViewData(recipe, index) }
        // The preferences entry and the footer are always appended, so even an empty result yields
        // these two items.
        val items = headerItems + recipeItems + WeekMenuPreferencesEntryViewData(0) +
            WeekMenuFooterModelViewData(footer = state.footer)
        val loadingItem = if (isLoadingNextPage) LoadingItem(LoadingState.LOADING) else null
        // The loading item goes last, after the footer, only while the next page is loading.
        return (if (loadingItem != null) items + loadingItem else items).toList()
    }

    override fun onDisconnected() {
    }

    override fun onConnectionEstablished() {
        // A reconnect retries from page 0 only after an error, with or without data, so a
        // connection change during a good result does not reload it.
        if (weekMenuSearchState.value.pagingState is PagingResult.NonDataState.ErrorState ||
            weekMenuSearchState.value.pagingState is PagingResult.DataState.ErrorWithData
        ) {
            viewModelScope.launch {
                weekMenuSearch.triggerSearch(0)
            }
        }
    }

    override fun onLoginResult(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            // Continue with the recipe that was tapped before logging in
            val state = weekMenuSearchState.value
            // Without a pending recipe there is nothing to resume and the login result is ignored.
            val recipe = state.pendingRecipe ?: return
            onRecipeClick(recipe, state.pendingRecipePosition)
        }
    }

    override fun onWeekMenuPreferencesResult(isUpdated: Boolean) {
        if (isUpdated) {
            // showTooltip is set right away, so tooltipVisible emits before the search restarts.
            weekMenuSearchState.update { state -> state.copy(showTooltip = true) }
            viewModelScope.launch {
                // The tooltip preference is stored before the reset, so the new search starts only
                // after that write has finished.
                withContext(Dispatchers.Default) {
                    updateTooltipPreferences()
                }
                weekMenuSearch.reset()
                weekMenuSearch.triggerSearch(0)
            }
        }
    }

    fun onRecipeClick(recipe: RecipeModelViewData, position: Int) {
        if (!isMemberLoggedIn()) {
            // The tapped recipe and its position are kept so onLoginResult can open it after a
            // successful login.
            weekMenuSearchState.update { state ->
                state.copy(pendingRecipe = recipe, pendingRecipePosition = position)
            }
            navigationEvents.post(NavigationEvent.Login)
        } else {
            // The pending recipe is cleared before navigating, so a later login result does not
            // open the same recipe twice.
            weekMenuSearchState.update { state ->
                state.copy(pendingRecipe = null, pendingRecipePosition = -1)
            }
            navigationEvents.post(NavigationEvent.OpenRecipe(recipe.id, recipe.type, RecipeSource.RECIPE_LISTS))
            eventTracker.track(WeekMenuRecipeClickEvent(recipe, position))
        }
    }

    fun handleFavoritesResult(result: FavoritesResult?) {
        // A success or a null result shows no effect.
        when (result) {
            is FavoritesResult.Error -> mutableEvents.post(WeekMenuEffect.ShowError(result.error))
            is FavoritesResult.NoConnection -> mutableEvents.post(WeekMenuEffect.ShowNoConnection)
            is FavoritesResult.Success, null -> Unit
        }
    }
}
