package app.cookbook.overview

import com.eldevex.albertheijn.R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.addoptions.AddOptionsBottomSheetRowData
import app.addoptions.AddOptionsBottomSheetViewData
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import kotlinx.coroutines.Dispatchers
import app.label.text.ResourceString
import logging.Logger
import app.member.holder.MemberSessionHolder
import app.member.holder.ObserveMemberUseCase
import app.model.CategorySyncState
import app.recipes.usecase.CookbookListUseCase
import app.recipes.usecase.CookbookRepositoryHolder
import app.recipes.usecase.CookbookRepositoryWrapper
import app.recipes.usecase.MemberGatedRecipesUseCase
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.recipes.usecase.VariationGroupGateA
import app.search3.SearchBarViewData
import app.tracking6.EventTracker
import cookbook.view2.CookbookEvent
import cookbook.view2.CookbookItem
import cookbook.view2.CookbookState
import cookbook.view2.CookbookViewData
import cookbook.view2.RecipeCategoryRenditionsViewData
import image.source.ImageSource
import image.source.toUrls
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import result.Result2

class CookbookOverviewViewModel(
    override val eventTracker: EventTracker,
    observeRecipeCategoriesUseCase: ObserveRecipeCategoriesUseCase,
    observeMemberUseCase: ObserveMemberUseCase,
    observeRecentlyShoppedRecipesUseCase: MemberGatedRecipesUseCase,
    createRecipeCategoryUseCase: CookbookRepositoryWrapper,
    syncRecipeCategoriesUseCase: CookbookListUseCase,
    observeRecipeCategoriesSyncStateUseCase: CookbookRepositoryHolder,
    fetchMemberUseCase: MemberSessionHolder,
    isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    isAddToCartInCookbookEnalbed: VariationGroupGateA,
) : ScreenViewProvider, ViewModel() {
    override val screenViewEvent get() = favorites.screenViewEvent

    val favorites = DefaultScreenViewProvider(
        screenName = "/recepten/favorieten",
        eventTracker = eventTracker,
    )
    private val observeRecentlyShoppedRecipes = observeRecentlyShoppedRecipesUseCase
    private val createRecipeCategory = createRecipeCategoryUseCase
    private val syncRecipeCategories = syncRecipeCategoriesUseCase
    private val fetchMember = fetchMemberUseCase
    private val isFeatureFlagEnabled = isFeatureFlagEnabledUseCase
    private val isAddToCartInCookbookEnabled = isAddToCartInCookbookEnalbed

    /**
     * Starts on first collection and never stops; null until the first category list arrives, so
     * consumers filter it out instead of treating it as an empty list.
     */
    private val state = observeRecipeCategoriesUseCase.observeCategories().stateIn(viewModelScope + Dispatchers.Default, SharingStarted.Lazily, null)

    /**
     * Sync state gates everything: while categories are Loading or in Error the member and recipe
     * flows are not subscribed at all, and flatMapLatest drops them again when sync state changes.
     */
    // The repository's sync state flow (DefaultCookbookRepository: its categories' sync, CategorySyncState).
    // A signed-out member has no cookbook: the page asks to log in (Empty, the screen's logged-out state).
    val content: StateFlow<CookbookState> = observeMemberUseCase().map { it.isLoggedIn() }.distinctUntilChanged().flatMapLatest { signedIn ->
        if (!signedIn) flowOf(CookbookState.Empty)
        else observeRecipeCategoriesSyncStateUseCase.cookbookRepository.getOrderCache().map { it as CategorySyncState }.flatMapLatest { syncState ->
        when (syncState) {
            CategorySyncState.Loading -> flowOf(CookbookState.Loading)
            CategorySyncState.Error -> flowOf(CookbookState.Error)
            else -> observeMemberUseCase().flatMapLatest { member ->

                // Emits only once both sources have produced a value, then again on any change to
                // either.
                val cookbookDataFlow = state.filterNotNull().combine(observeRecentlyShoppedRecipes.observeMemberRecipes()) { categories, recentRecipes ->
                    // Nothing saved in the first category and nothing shopped yet
                    if (categories.firstOrNull()?.recipes?.isEmpty() == true && recentRecipes.isEmpty()) {
                        return@combine CookbookState.Initial
                    }

                    val categoryItems = categories.map {
                        CookbookItem.RecipeCategoryViewData(
                            it.id,
                            it.name,
                            it.recipes.size,
                            it.previewImages.map { recipeImage ->
                                RecipeCategoryRenditionsViewData(recipeImage.renditions.toUrls())
                            },
                            it.isDefault
                        )
                    }
                    val recentlyShoppedData = CookbookItem.RecentlyShoppedViewData(
                        recipesCount = recentRecipes.size,
                        images = recentRecipes.take(4).map { recipe ->
                            ImageSource.Urls(
                                images = recipe.images.map { image ->
                                    ImageSource.Url(
                                        url = image.url,
                                        width = image.width,
                                        height = image.height
                                    )
                                },
                                usePlaceholderImage = true
                            )
                        }
                    )

                    CookbookState.Content(
                        CookbookViewData(
                            categories = categoryItems,
                            recentlyShopped = recentlyShoppedData,
                            searchBar = SearchBarViewData(ResourceString(R.string.cookbookhub_search_hint)),
                            // signed in: the search over the favourites; without the loyalty membership, its card notice
                            showSearch = member.isLoggedIn(),
                            showSeldeNexNotification = !member.isMember(),
                        )
                    )
                }
                cookbookDataFlow
            }
        }
    } }.stateIn(viewModelScope + Dispatchers.Default, SharingStarted.Lazily, CookbookState.Loading)

    /**
     * No replay and no buffer: emit suspends until a collector takes the event, and events sent
     * with no collector are held up rather than dropped.
     */
    private val eventChannel = MutableSharedFlow<CookbookEvent>()
    val events = eventChannel.asSharedFlow()

    val loading = MutableStateFlow(false)
    val isLoading = loading.asStateFlow()

    val newCategoryName = MutableStateFlow("")
    val newCategoryNameFlow = newCategoryName.asStateFlow()

    fun navigateTo(event: CookbookEvent) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    fun onCreateCategory(categoryName: String) {
        viewModelScope.launch {
            try {
                // the repository's create (DefaultCookbookRepository.fetchOrderTotal: the new category's id)
                val result = createRecipeCategory.cookbookRepository.fetchOrderTotal(categoryName)
                if (result is Result2.Failure) eventChannel.emit(CookbookEvent.CreateNewCategoryError)
            } catch (e: Exception) {
                Logger.error(e, "Failed to create recipe category")
                eventChannel.emit(CookbookEvent.CreateNewCategoryError)
            }
        }
    }

    fun onUpgradeToLoyaltyResult() {
        viewModelScope.launch {
            // Member is refreshed before categories are synced, in sequence; an exception from
            // either ends the coroutine without an event.
            fetchMember.repository.syncMember()
            syncRecipeCategories.sync()
        }
    }

    /** A result from the loyalty page (the launcher's callback): the member and the categories are refreshed. */
    fun onActivityResult() = onUpgradeToLoyaltyResult()

    /** The create-category dialog's button: the typed name; the dialog closes. */
    fun onCreateCategory() {
        loading.value = false
        newCategoryName.value.trim().takeIf { it.isNotEmpty() }?.let { onCreateCategory(it) }
    }

    fun onCancelCreateCategory() {
        loading.value = false
    }

    fun onChangeCreateCategoryTitle(categoryName: String) {
        newCategoryName.value = categoryName
    }

    /** A category opens its overview (the category's page view first). */
    fun onCategoryClicked(category: CookbookItem.RecipeCategoryViewData) = CategoryClickHandler(this)(category)

    fun onRecentlyShoppedClicked() = navigateTo(CookbookEvent.CookbookRecentlyShoppedOverview)

    /** The search bar searches the favourites (add to cart with the cookbook's variation). */
    fun onSearchClicked() = navigateTo(CookbookEvent.FavoriteRecipeSearch(isAddToCartInCookbookEnabled.isVariationEnabled))

    fun onSeldeNexNotificationClicked() = navigateTo(CookbookEvent.SeldeNexNotification)

    fun onLoginClicked() = navigateTo(CookbookEvent.Login)

    fun onCreateAccountClicked() = navigateTo(CookbookEvent.CreateProfile)

    /** The categories sync again (after a failed sync). */
    fun onRetryClicked() {
        syncRecipeCategories.sync()
    }

    /**
     * The add button opens the add-options sheet with the rows the cookbook acts on (the navigation effect: a new
     * category, a recipe from the web in the recipe builder).
     */
    fun onFabClicked() = navigateTo(
        CookbookEvent.OpenAddOptionsDialog(
            AddOptionsBottomSheetViewData(listOf(AddOptionsBottomSheetRowData.ROW_THREE, AddOptionsBottomSheetRowData.ROW_TWO))
        )
    )
}
