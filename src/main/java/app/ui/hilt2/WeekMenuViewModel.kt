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
import app.recipes.usecase.PreferencesHolder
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
    internal val weekMenuSearch: WeekMenuSearchDelegate,
    internal val weekMenu: GetWeekMenuUseCase,
    private val isMemberLoggedIn: IsMemberLoggedInUseCase,
    internal val member: ObserveMemberUseCase,
    internal val isFeatureEnabled: IsFeatureFlagEnabledUseCase,
    private val eventTracker: EventTracker,
    private val tooltipPreferences: PreferencesHolder,
    private val impressionTracker: RecipeImpressionEventSource,
) : ViewModel() {

    internal val mutableOverviewState = MutableStateFlow(WeekMenuState())
    val overviewState = mutableOverviewState.asStateFlow()
    internal val weekMenuSearchState = MutableStateFlow(WeekMenuSearchState())
    val weekMenuSearchStateFlow = weekMenuSearchState.asStateFlow()
    internal var weekDayItems = toWeekDays(currentWeekDays())
    internal val weekDayItemsState = MutableStateFlow(weekDayItems.first())

    /** The list the screen shows: header, the recipes, the preferences entry and the footer (and the loading row). */
    val uiState: StateFlow<PagingResult<Any, Any>> = weekMenuSearchState
        .distinctUntilChanged { old, new ->
            old.pagingState == new.pagingState && old.weekMenuHeaderViewData == new.weekMenuHeaderViewData &&
                old.preferredNutritionTags == new.preferredNutritionTags
        }
        .map(::toListState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, PagingResult.NonDataState.Idle)

    private val mutableTooltipState = MutableStateFlow(
        if (tooltipPreferences.sharedPreferences.getBoolean(TOOLTIP_KEY, false)) VisibilityState.Hidden
        else VisibilityState.Visible
    )
    val tooltipState = mutableTooltipState.asStateFlow()
    /** Whether the week menu's tooltip is to be shown elsewhere (published as the screen's result); null until preferences change. */
    val tooltipVisible = MutableStateFlow<Boolean?>(null)
    val events = SingleLiveEventFlow<WeekMenuEffect>()
    val navigationEvents = SingleLiveEventFlow<NavigationEvent>()

    init {
        weekMenuSearch.scope = viewModelScope
        weekMenuSearch.weekMenuSearchState = weekMenuSearchState
        viewModelScope.launch { loadWeekMenuPreferences() }
        viewModelScope.launch {
            // Every member change (the first included) searches the menu again.
            member().map { it.id }.distinctUntilChanged().collect {
                weekMenuSearch.reset()
                weekMenuSearch.triggerSearch(0)
            }
        }
        viewModelScope.launch {
            combine(member(), weekDayItemsState) { member, week ->
                WeekMenuHeaderModelViewData(
                    title = member.name?.firstName?.let { RawString(it) } ?: ResourceString(R.string.week_menu, null),
                    subtitle = week.duration,
                    isBonusWeekFeatureEnabled = isFeatureEnabled.isEnabled(FeatureFlag.RECIPE_WEEK_MENU_BONUS_WEEK),
                )
            }.collect { header ->
                mutableOverviewState.update { it.copy(headerViewData = header) }
                weekMenuSearchState.update { it.copy(weekMenuHeaderViewData = header) }
            }
        }
        eventTracker.track(NavigationRequest("/oblavik-weekmenu-overview"))
    }

    private fun toListState(state: WeekMenuSearchState): PagingResult<Any, Any> {
        val paging = state.pagingState
        val data = paging.dataOrNull ?: return paging as PagingResult<Any, Any>
        val recipes = data.data.mapIndexed { index, recipe -> RecipeWeekMenuModelViewData(recipe, index) }
        val items = listOfNotNull(state.weekMenuHeaderViewData) + recipes + WeekMenuPreferencesEntryViewData() +
            WeekMenuFooterModelViewData(nutritionTags = state.preferredNutritionTags) +
            listOfNotNull(LoadingItem(LoadingState.LOADING).takeIf { paging is PagingResult.DataState.Loading })
        val list = PagingData(data.prevKey, data.nextKey, listOf(items))
        return when (paging) {
            is PagingResult.DataState.Error -> PagingResult.DataState.Error(list, paging.error)
            is PagingResult.DataState.Loading -> PagingResult.DataState.Loading(list)
            else -> PagingResult.DataState.Idle(list)
        }
    }

    internal fun toWeekDays(weeks: List<Week>): List<WeekViewData> = weeks.mapIndexed { index, week ->
        val label = when (index) {
            0 -> ResourceString(2131954747, null)
            1 -> ResourceString(2131953377, null)
            else -> ResourceString(2131954907, listOf(index + 1))
        }
        WeekViewData(label, week.duration, week.startDate, week.endDate, week.endDate != null)
    }

    /** The week menu holds one page: loading more (or retrying) searches the chosen week again. */
    fun onLoadNextItems() = onRetryClicked()

    fun onRetryClicked() {
        weekMenuSearch.reset()
        weekMenuSearch.triggerSearch(0)
    }

    fun onRecipeClicked(recipe: RecipeModelViewData) = navigationEvents.post(NavigationEvent.RecipeDetails(recipe))

    /** A recipe shown at [position] counts as an impression (sent in batches). */
    fun onRecipeShown(recipe: RecipeModelViewData, position: Int) {
        impressionTracker.track(RecipeImpressionEventModel(position, recipe, "weekmenu"))
    }

    /** A guest logs in first; the recipe is kept and its favourites sheet opens after a successful login. */
    fun onFavoriteClicked(recipe: RecipeModelViewData, index: Int) {
        if (!isMemberLoggedIn.isMemberLoggedIn()) {
            weekMenuSearchState.update { it.copy(pendingFavoriteRecipe = recipe, pendingFavoriteRecipeIdx = index) }
            navigationEvents.post(NavigationEvent.Login)
        } else {
            weekMenuSearchState.update { it.copy(pendingFavoriteRecipe = null, pendingFavoriteRecipeIdx = -1) }
            navigationEvents.post(NavigationEvent.FavorizeBottomSheet(recipe.id, RecipeSource.RECIPE_LISTS, recipe.author))
        }
    }

    fun onWeekMenuAddToCart(recipe: RecipeModelViewData) = navigationEvents.post(
        NavigationEvent.TelteLioBottomSheet(recipe.id, weekMenuSearchState.value.preferredServingSize, ingredients = emptyList())
    )

    fun onWeekMenuOblanorClicked() =
        navigationEvents.post(NavigationEvent.OblanorForm(extras = mapOf("week" to weekDayItemsState.value.startDate.toLocalDate().toString())))

    @Suppress("UNUSED_PARAMETER")
    fun onWeekMenuPreferencesClicked(open: Boolean) = navigationEvents.post(NavigationEvent.WeekMenuPreferences)

    /** A diet in the footer's disclaimer opens its information page; another preference opens the preferences. */
    fun onWeekMenuDisclaimerClicked(tag: NutritionTagViewData) {
        val diet = NutritionTagViewData.DietType.entries.firstOrNull { it.id == tag.rawValue }
        navigationEvents.post(diet?.let { NavigationEvent.WebView(it.url) } ?: NavigationEvent.WeekMenuPreferences)
    }

    fun onWeekSelected(week: WeekViewData) {
        mutableOverviewState.update { it.copy(weekPickerViewData = null) }
        viewModelScope.launch { selectWeek(week) }
    }

    fun onWeekPickerClosed() = mutableOverviewState.update { it.copy(weekPickerViewData = null) }

    fun onTooltipDismissed() {
        tooltipPreferences.sharedPreferences.edit().putBoolean(TOOLTIP_KEY, true).apply()
        mutableTooltipState.value = VisibilityState.Hidden
    }

    fun onLoginResult(result: ActivityResult) {
        val recipe = weekMenuSearchState.value.pendingFavoriteRecipe
        if (result.resultCode == Activity.RESULT_OK && recipe != null) {
            onFavoriteClicked(recipe, weekMenuSearchState.value.pendingFavoriteRecipeIdx)
        }
    }

    /** Changed preferences load the menu again and ask for the week menu's tooltip. */
    fun onWeekMenuPreferenceResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        tooltipVisible.value = true
        viewModelScope.launch {
            loadWeekMenuPreferences()
            onRetryClicked()
        }
    }

    fun onFavoritesResult(result: FavoritesResult?) {
        when (result) {
            is FavoritesResult.SuccessResult -> events.post(WeekMenuEffect.FavourizeSuccessSnackBar(result.successMessage))
            is FavoritesResult.ErrorResult -> events.post(WeekMenuEffect.EmptyEffect)
            else -> Unit
        }
    }

    fun onProductsAddedToCart(count: Int?, productIds: ArrayList<String>) {
        if ((count ?: 0) > 0) events.post(WeekMenuEffect.ItemsAddedToCart(ContentItems.Products(isMemberLoggedIn.isMemberLoggedIn(), false)))
    }

    fun onIngredientsAddedToCart(count: Int?) {
        if ((count ?: 0) > 0) events.post(WeekMenuEffect.ItemsAddedToCart(ContentItems.Ingredients(isMemberLoggedIn.isMemberLoggedIn(), false)))
    }

    private companion object {
        const val TOOLTIP_KEY = "show_week_menu_tooltip_in_week_menu_overview"
    }
}
