/*
 * Holds the week-menu screen's state and turns user actions into navigation events, snackbar
 * effects or new searches. In init the search delegate is given this model's scope and the shared
 * search-state flow; the delegate's paging results, the recently shopped recipes, the categories
 * and the header all land in that flow. uiState flattens the flow into one list page for the
 * screen. A new search always restarts from page 0 after a reset, whether it follows a member
 * change, a reconnect after an error, a retry or changed preferences.
 */
package app.ui.hilt2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.label.text.RawString
import app.label.text.ResourceString
import app.mappers.currentWeekDays
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.ObserveMemberUseCase
import app.model.Week
import app.models.FavoritesResult
import app.models.RecipeSource
import app.navigation.events.NavigationEvent
import app.navigation.NavigationRequest
import app.paging.PagingData
import app.paging.PagingResult
import app.picker.model.NutritionTagViewData
import app.picker.model.RecipeWeekMenuModelViewData
import app.picker.model.VisibilityState
import app.picker.model.WeekMenuEffect
import app.picker.model.WeekMenuFooterModelViewData
import app.picker.model.WeekMenuHeaderModelViewData
import app.picker.model.WeekMenuPreferencesEntryViewData
import app.picker.model.WeekMenuSearchState
import app.picker.model.WeekMenuState
import app.recipe.impression.RecipeImpressionEventModel
import app.recipe.impression.RecipeImpressionEventSource
import app.recipe2.RecipeModelViewData
import app.recipes.usecase.GetWeekMenuUseCase
import app.recipes.usecase.PreferencesHolder as HasSeenWeekMenuTooltipUseCase
import app.recipes.usecase.MemberGatedRecipesUseCase as ObserveRecentlyShoppedRecipesUseCase
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.cache.ValiditySource
import app.experiment.variation.ExperimentRegistry
import app.network.ConnectionMonitor
import app.weekmenu.search.WeekMenuBonusRecipeTestCountDelegate
import app.weekmenu.search.WeekMenuRecommendationsTestCountDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import app.weekmenu.search.WeekMenuSearchDelegate
import com.eldevex.albertheijn.R
import dialogitems.ContentItems
import app.ui.hilt2.onWeekSelected as selectWeek
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loading.LoadingItem
import loading.LoadingState

/**
 * The week menu: the chosen week's recipes (one page from GetWeekMenuUseCase through the search delegate)
 * between the week header and the preferences entry and footer, the week picker, and the screen's events.
 */
class WeekMenuViewModel(
    isMemberLoggedInUseCase: IsMemberLoggedInUseCase,
    observeRecentlyShoppedRecipesUseCase: ObserveRecentlyShoppedRecipesUseCase,
    observeRecipeCategoriesUseCase: ObserveRecipeCategoriesUseCase,
    observeMemberUseCase: ObserveMemberUseCase,
    hasSeenWeekMenuTooltipUseCase: HasSeenWeekMenuTooltipUseCase,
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
    ConnectionMonitor.ConnectionListener {

    private val isMemberLoggedIn = isMemberLoggedInUseCase
    private val recentlyShoppedRecipes = observeRecentlyShoppedRecipesUseCase
    private val recipeCategories = observeRecipeCategoriesUseCase
    private val member = observeMemberUseCase
    private val tooltipPreferences = hasSeenWeekMenuTooltipUseCase
    /**
     * Internal rather than private, so code in the same module can reach the delegate and the use
     * case.
     */
    internal val weekMenuSearch = weekMenuSearchDelegate
    internal val weekMenu = getWeekMenuUseCase
    private val recommendationsTestCount = weekMenuRecommendationsTestCountDelegate
    private val bonusRecipeTestCount = weekMenuBonusRecipeTestCountDelegate
    /**
     * Holds the header and the week picker's data; setting weekPickerViewData to null closes the
     * picker.
     */
    internal val mutableOverviewState = MutableStateFlow(WeekMenuState())
    val overviewState = mutableOverviewState.asStateFlow()
    /**
     * Shared with the search delegate in init, so the delegate's paging results and this class's
     * own updates end up in one state.
     */
    internal val weekMenuSearchState = MutableStateFlow(WeekMenuSearchState())
    val weekMenuSearchStateFlow = weekMenuSearchState.asStateFlow()
    /**
     * Built from the current weeks; index 0 gets the first fixed label (see toWeekViewData).
     */
    internal var weekDayItems = toWeekViewData(currentWeekDays())
    /**
     * Starts on the first week, so it throws if currentWeekDays() returns an empty list; the
     * header and the preferences form read the chosen week from here.
     */
    internal val weekDayItemsState = MutableStateFlow(value = weekDayItems.first())

    /** The list the screen shows: header, the recipes, the preferences entry and the footer (and the loading row). */
    val uiState = weekMenuSearchState
        .distinctUntilChanged { old, new ->
            old.pagingState == new.pagingState && old.weekMenuHeaderViewData == new.weekMenuHeaderViewData &&
                old.preferredNutritionTags == new.preferredNutritionTags
        }
        .map(::toListState)
        .stateIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.Eagerly,
            initialValue = PagingResult.NonDataState.Idle
        )

    /**
     * Reads the same key that onTooltipDismissed writes: a stored true hides the tooltip, while a
     * missing key falls back to false and shows it.
     */
    private val mutableTooltipState = MutableStateFlow<VisibilityState>(
        value = if (hasSeenWeekMenuTooltipUseCase.sharedPreferences.getBoolean(
                "show_week_menu_tooltip_in_week_menu_overview",
                false
            )) VisibilityState.Hidden
        else VisibilityState.Visible
    )
    val tooltipState = mutableTooltipState.asStateFlow()
    /** Whether the week menu's tooltip is to be shown elsewhere (published as the screen's result); null until preferences change. */
    val tooltipVisible = MutableStateFlow<Boolean?>(null)
    /**
     * One-off screen effects, such as snackbars and added-to-cart messages, kept apart from
     * navigation.
     */
    private val mutableEvents = SingleLiveEventFlow<WeekMenuEffect>()
    val events = mutableEvents
    val navigationEvents = SingleLiveEventFlow<NavigationEvent>()

    init {
        // Registering makes onConnected run when the connection returns, which retries a failed
        // search.
        connectionMonitor.addListener(this, false)
        // Must happen before any triggerSearch below, so the delegate has a scope and the shared
        // state before it searches.
        weekMenuSearch.run {
            scope = viewModelScope
            weekMenuSearchState = this@WeekMenuViewModel.weekMenuSearchState
        }
        viewModelScope.launch { loadWeekMenuPreferences() }
        viewModelScope.launch {
            // Every member emission, the first one included, throws away the old results and
            // searches page 0 again, so a login or logout refreshes the menu.
            member().collect {
                weekMenuSearch.reset()
                weekMenuSearch.triggerSearch(0)
            }
        }
        (viewModelScope + Dispatchers.IO).launch {
            // On IO; the invoke extension turns a failing flow into one empty list instead of
            // ending the collection with an error.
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
            // Emits only once both the member and the chosen week have a value, and again whenever
            // either changes. The title is the member's first name, or the generic week-menu
            // string when there is none.
            combine(member(), weekDayItemsState) { member, week ->
                WeekMenuHeaderModelViewData(
                    title = member.name?.firstName?.let { RawString(it) } ?: ResourceString(R.string.week_menu, null),
                    subtitle = week.duration,
                    isBonusWeekFeatureEnabled = isFeatureEnabledUseCase.isEnabled(FeatureFlag.RECIPE_WEEK_MENU_BONUS_WEEK),
                )
            }.collect { header ->
                mutableOverviewState.update { it.copy(headerViewData = header) }
                // Also written into the search state, because uiState puts the header at the top
                // of the list and rebuilds it when the header changes.
                weekMenuSearchState.update { it.copy(weekMenuHeaderViewData = header) }
            }
        }
        // Starts the first search only if none is running yet, for example when the member
        // collector has not already started one.
        if (weekMenuSearch.searchJob == null) {
            weekMenuSearch.triggerSearch(0)
        }
        // Each experiment visit is counted once per delegate
        viewModelScope.launch {
            // The flag is set before the suspending call, so a second pass through this block
            // cannot count the same visit again.
            if (!recommendationsTestCount.visitCounted) {
                recommendationsTestCount.visitCounted = true
                recommendationsTestCount.countCampaignVisitUseCase.invoke(ExperimentRegistry.WeekMenuRecommendations)
            }
            if (!bonusRecipeTestCount.visitCounted) {
                bonusRecipeTestCount.visitCounted = true
                bonusRecipeTestCount.countCampaignVisitUseCase.invoke(ExperimentRegistry.WeekMenuBonusRecipe)
            }
        }
        // Records one screen view each time the model is created.
        eventTracker.track(NavigationRequest("/oblavik-weekmenu-overview"))
    }

    /**
     * Turns the search state into the single page the screen shows. Without data, such as idle,
     * loading or an error with no data, the paging state passes through as it is.
     */
    private fun toListState(state: WeekMenuSearchState): PagingResult<Any, Any> {
        val paging = state.pagingState
        // Unchecked cast that widens the paging state's type parameters to Any.
        val data = paging.dataOrNull ?: return paging as PagingResult<Any, Any>
        // Each recipe keeps its position. For example, 3 recipes get indices 0, 1 and 2.
        val recipes = data.data.mapIndexed { index, recipe -> RecipeWeekMenuModelViewData(recipe, index) }
        // With a header, 3 recipes and a load in progress, the list holds 7 items: header, 3
        // recipes, preferences entry, footer and loading row. Without a header it holds 6.
        val items = listOfNotNull(state.weekMenuHeaderViewData) + recipes + WeekMenuPreferencesEntryViewData() +
            WeekMenuFooterModelViewData(nutritionTags = state.preferredNutritionTags) +
            listOfNotNull(LoadingItem(LoadingState.LOADING).takeIf { paging is PagingResult.DataState.Loading })
        // The keys carry over, but all items go into one inner list.
        val list = PagingData(data.prevKey, data.nextKey, listOf(items))
        // Keeps the paging state's kind around the new list; any data state that is neither an
        // error nor loading becomes Idle.
        return when (paging) {
            is PagingResult.DataState.Error -> PagingResult.DataState.Error(list, paging.error)
            is PagingResult.DataState.Loading -> PagingResult.DataState.Loading(list)
            else -> PagingResult.DataState.Idle(list)
        }
    }

    /**
     * Builds the week picker's entries. Index 0 and index 1 get their own fixed label; every later
     * week gets a formatted label with argument index + 1, so the third week (index 2) passes 3.
     */
    private fun toWeekViewData(weeks: List<Week>): List<WeekViewData> =
        weeks.mapIndexed { index, week ->
            val label = when (index) {
                0 -> ResourceString(2131954747, null)
                1 -> ResourceString(2131953377, null)
                else -> ResourceString(2131954907, listOf(index + 1))
            }
            val endDate = week.endDate
            // The last argument records whether the week has an end date.
            WeekViewData(label, week.title, week.startDate, endDate, endDate != null)
        }

    /** The weeks of a loaded menu, as the week picker lists them. */
    internal fun toWeekDays(weeks: List<Week>): List<WeekViewData> = toWeekViewData(weeks)

    override fun onDisconnected() {
    }

    /**
     * Only an error state, with or without data, starts a new search on reconnect; any other state
     * is left alone.
     */
    override fun onConnected() {
        if (weekMenuSearchState.value.pagingState is PagingResult.NonDataState.Error ||
            weekMenuSearchState.value.pagingState is PagingResult.DataState.Error
        ) {
            viewModelScope.launch {
                weekMenuSearch.triggerSearch(0)
            }
        }
    }

    /** The week menu holds one page: loading more (or retrying) searches the chosen week again. */
    fun onLoadNextItems() = onRetryClicked()

    /**
     * Resetting first makes the new search start from empty results, not add to the old ones.
     */
    fun onRetryClicked() {
        weekMenuSearch.reset()
        weekMenuSearch.triggerSearch(0)
    }

    fun onRecipeClicked(recipe: RecipeModelViewData) = navigationEvents.post(NavigationEvent.RecipeDetails(recipe))

    /** A recipe shown at [position] counts as an impression (sent in batches). */
    fun onRecipeShown(recipe: RecipeModelViewData, position: Int) {
        // The impression is tagged with the source "weekmenu" and the recipe's list position.
        impressionTracker.track(RecipeImpressionEventModel(position, recipe, "weekmenu"))
    }

    /** A guest logs in first; the recipe is kept and its favourites sheet opens after a successful login. */
    fun onFavoriteClicked(recipe: RecipeModelViewData, index: Int) {
        // A guest is sent to log in while the recipe and its index are kept for onLoginResult. A
        // member clears anything pending (-1 means no index) and gets the favourites sheet
        // straight away.
        if (!isMemberLoggedIn.isMemberLoggedIn()) {
            weekMenuSearchState.update { it.copy(pendingFavoriteRecipe = recipe, pendingFavoriteRecipeIdx = index) }
            navigationEvents.post(NavigationEvent.Login)
        } else {
            weekMenuSearchState.update { it.copy(pendingFavoriteRecipe = null, pendingFavoriteRecipeIdx = -1) }
            navigationEvents.post(NavigationEvent.FavorizeBottomSheet(recipe.id, RecipeSource.RECIPE_LISTS, recipe.author))
        }
    }

    /**
     * Uses the serving size stored in the search state and sends no ingredients.
     */
    fun onWeekMenuAddToCart(recipe: RecipeModelViewData) = navigationEvents.post(
        NavigationEvent.TelteLioBottomSheet(recipe.id, weekMenuSearchState.value.preferredServingSize, ingredients = emptyList())
    )

    /**
     * Passes the chosen week's start date, reduced to a date, as the "week" extra.
     */
    fun onWeekMenuOblanorClicked() =
        navigationEvents.post(NavigationEvent.OblanorForm(extras = mapOf("week" to weekDayItemsState.value.startDate.toLocalDate().toString())))

    /**
     * The open flag does not affect the result; preferences always open.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onWeekMenuPreferencesClicked(open: Boolean) = navigationEvents.post(NavigationEvent.WeekMenuPreferences)

    /** A diet in the footer's disclaimer opens its information page; another preference opens the preferences. */
    fun onWeekMenuDisclaimerClicked(tag: NutritionTagViewData) {
        // Matches a diet whose id equals the tag's raw value; no match falls back to the
        // preferences screen.
        val diet = NutritionTagViewData.DietType.entries.firstOrNull { it.id == tag.rawValue }
        navigationEvents.post(diet?.let { NavigationEvent.WebView(it.url) } ?: NavigationEvent.WeekMenuPreferences)
    }

    fun onWeekSelected(week: WeekViewData) {
        // The picker closes right away, before the week change runs in a coroutine.
        mutableOverviewState.update { it.copy(weekPickerViewData = null) }
        viewModelScope.launch { selectWeek(week) }
    }

    fun onWeekPickerClosed() = mutableOverviewState.update { it.copy(weekPickerViewData = null) }

    fun onTooltipDismissed() {
        // Stores true under the key the initial tooltip state reads, so the tooltip stays hidden
        // the next time the model is created; apply() writes asynchronously.
        tooltipPreferences.sharedPreferences.edit().putBoolean(TOOLTIP_KEY, true).apply()
        mutableTooltipState.value = VisibilityState.Hidden
    }

    /**
     * Only RESULT_OK counts as a login; any other result code, such as a cancel, does nothing.
     */
    fun onLoginResult(result: ActivityResult) = onLoginResult(result.resultCode == Activity.RESULT_OK)

    fun onLoginResult(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            // Continue with the recipe that was tapped before logging in
            val state = weekMenuSearchState.value
            // Nothing is pending, so there is nothing to continue.
            val recipe = state.pendingFavoriteRecipe ?: return
            // Runs the favourite tap again. If the member check now passes, this clears the
            // pending recipe and opens the favourites sheet.
            onFavoriteClicked(recipe, state.pendingFavoriteRecipeIdx)
        }
    }

    /**
     * Only RESULT_OK counts as changed preferences.
     */
    fun onWeekMenuPreferenceResult(result: ActivityResult) = onWeekMenuPreferencesResult(result.resultCode == Activity.RESULT_OK)

    /** Changed preferences load the menu again and ask for the week menu's tooltip. */
    fun onWeekMenuPreferencesResult(isUpdated: Boolean) {
        if (isUpdated) {
            // Set before the reload starts, so the tooltip request is published even while the
            // search is still running.
            tooltipVisible.value = true
            viewModelScope.launch {
                // The preferences are loaded before the reset, so the new search starts only
                // after they are in.
                withContext(Dispatchers.Default) {
                    // Runs the loading on Default and suspends this coroutine until it finishes.
                    loadWeekMenuPreferences()
                }
                weekMenuSearch.reset()
                weekMenuSearch.triggerSearch(0)
            }
        }
    }

    /**
     * A null result or any other result kind posts no effect.
     */
    fun onFavoritesResult(result: FavoritesResult?) {
        when (result) {
            is FavoritesResult.SuccessResult -> mutableEvents.post(WeekMenuEffect.FavourizeSuccessSnackBar(result.successMessage))
            is FavoritesResult.ErrorResult -> mutableEvents.post(WeekMenuEffect.EmptyEffect)
            else -> Unit
        }
    }

    fun onProductsAddedToCart(count: Int?, productIds: ArrayList<String>) {
        // A null or zero count shows nothing; the message is built knowing whether the member is
        // logged in.
        if ((count ?: 0) > 0) mutableEvents.post(WeekMenuEffect.ItemsAddedToCart(ContentItems.Products(isMemberLoggedIn.isMemberLoggedIn(), false)))
    }

    fun onIngredientsAddedToCart(count: Int?) {
        // Same rule as for products: only a positive count shows the ingredients message.
        if ((count ?: 0) > 0) mutableEvents.post(WeekMenuEffect.ItemsAddedToCart(ContentItems.Ingredients(isMemberLoggedIn.isMemberLoggedIn(), false)))
    }

    private companion object {
        /**
         * The same key string that the initial tooltip state reads.
         */
        const val TOOLTIP_KEY = "show_week_menu_tooltip_in_week_menu_overview"
    }
}

/** The week title the picker shows: the week's dates. */
private val Week.title get() = duration

/** The member's recently shopped recipes; none while they can't be read. */
private operator fun ObserveRecentlyShoppedRecipesUseCase.invoke() = observeMemberRecipes().catch { emit(emptyList()) }

/** The recipe categories; none while they can't be read. */
private operator fun ObserveRecipeCategoriesUseCase.invoke() = observeCategories().catch { emit(emptyList()) }
