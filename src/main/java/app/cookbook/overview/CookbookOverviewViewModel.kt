package app.cookbook.overview

import com.eldevex.albertheijn.R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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

    private val favorites = DefaultScreenViewProvider(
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
    val content: StateFlow<CookbookState> = observeRecipeCategoriesSyncStateUseCase.observeSyncState().flatMapLatest { syncState ->
        when (syncState) {
            CategorySyncState.Loading -> flowOf(CookbookState.Loading)
            CategorySyncState.Error -> flowOf(CookbookState.Error)
            else -> observeMemberUseCase.observeMember().flatMapLatest { member ->
                if (member.isError) {
                    // An errored member short-circuits to MemberError; categories and recently
                    // shopped recipes are not combined for this emission.
                    return@flatMapLatest flowOf(CookbookState.MemberError)
                }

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
                        numberOfRecipes = recentRecipes.size,
                        recentRecipesImages = recentRecipes.take(4).map { recipe ->
                            ImageSource.Urls(
                                rendition = recipe.images.map { image ->
                                    ImageSource.Url(
                                        url = image.url,
                                        width = image.width,
                                        height = image.height
                                    )
                                },
                                isBlurred = true
                            )
                        }
                    )

                    CookbookState.Content(
                        CookbookViewData(
                            categories = categoryItems,
                            recentlyShopped = recentlyShoppedData,
                            searchBar = SearchBarViewData(ResourceString(R.string.cookbookhub_search_hint)),
                            isMember = member.isLoggedIn(),
                            showNonMemberView = !member.isLoggedIn(),
                        )
                    )
                }
                cookbookDataFlow
            }
        }
    }.stateIn(viewModelScope + Dispatchers.Default, SharingStarted.Lazily, CookbookState.Loading)

    /**
     * No replay and no buffer: emit suspends until a collector takes the event, and events sent
     * with no collector are held up rather than dropped.
     */
    private val eventChannel = MutableSharedFlow<CookbookEvent>()
    val events = eventChannel.asSharedFlow()

    private val loading = MutableStateFlow(false)
    val isLoading = loading.asStateFlow()

    private val newCategoryName = MutableStateFlow("")
    val newCategoryNameFlow = newCategoryName.asStateFlow()

    fun navigateTo(event: CookbookEvent) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    fun onCreateCategory(categoryName: String) {
        viewModelScope.launch {
            try {
                createRecipeCategory.createRecipeCategory(categoryName)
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
            fetchMember.fetchMember()
            syncRecipeCategories.sync()
        }
    }
}
