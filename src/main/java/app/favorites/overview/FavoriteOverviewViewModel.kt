package app.favorites.overview

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.banner.mapping.BannerItemMapper
import app.createlist.CreateFavoriteListGuideViewData
import app.createlist.CreateListState
import app.createlist.CreateFavoriteListStepViewData
import app.design.utils.show
import favorites3.FavoritesLoader
import favorites3.FavoritesStore
import favorites3.AlmeTiaValidityHolder
import image.source.ImageSource
import app.label.text.ResString
import app.lists.tracking.EventTrackerHolder
import app.member.holder.ObserveMemberUseCase
import app.model3.Member2
import app.settings.AuthorizationStatusEnumAdapter
import app.settings.SnackbarData
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.util.flow.trigger
import result.Result2
import logging.Logger
import app.tracking6.EventTracker
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ordermode.OrderModeLazyHolder
import ordermode.OrderModeStateLiveData

class FavoriteOverviewViewModel(
    private val analyticsManager: EventTrackerHolder,
    private val createFavoritesListUseCase: FavoritesStore,
    private val getAllAlmeTiaListsUseCase: FavoritesLoader,
    observeOnAlmeTiaListChangesUseCase: AlmeTiaValidityHolder,
    observeMemberUseCase: ObserveMemberUseCase,
    orderStateRepository: OrderModeLazyHolder,
    private val savedStateHandle: SavedStateHandle,
    eventTracker: EventTracker,
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider("/favorieten", eventTracker) {
    /**
     * Starts in Loading; only the loads and the deeplink login branch change it.
     */
    val uiStateFlow = MutableStateFlow<CreateListState>(CreateListState.Loading)
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Creation outcomes are delivered once, so a screen that resubscribes does not replay an old
     * success or error.
     */
    private val createListResultFlow = SingleLiveEventFlow<ListCreationState>()
    val createListResult: Flow<ListCreationState> = createListResultFlow.asFlow()

    private val navigationEvents = SingleLiveEventFlow<FavoriteOverviewAction>()
    val navigation: Flow<FavoriteOverviewAction> = navigationEvents.asFlow()

    private val errorEvents = SingleLiveEventFlow<Unit>()
    val errors: Flow<Unit> = errorEvents.asFlow()

    private val snackbarState = MutableStateFlow<SnackbarData?>(null)
    val snackbar: StateFlow<SnackbarData?> = snackbarState.asStateFlow()

    init {
        observeMemberUseCase()
            .onEach { handleMember(it) }
            .launchIn(viewModelScope)

        // Reload the lists whenever the product favorites lists change.
        observeOnAlmeTiaListChangesUseCase(Unit)
            .onEach { fetchAlmeTiaLists(isRefresh = true) }
            .launchIn(viewModelScope)

        (orderStateRepository() as OrderModeStateLiveData).asFlow()
            .onEach { fetchAlmeTiaLists(isRefresh = true) }
            .launchIn(viewModelScope)
    }

    private fun handleMember(member: Member2) {
        // A missing flag is treated as not coming from a deeplink.
        val comesFromDeeplink: Boolean = savedStateHandle.get<Boolean>("FromDeeplink") ?: false
        // A logged-in member arriving via deeplink is sent to the login flow while the screen
        // stays in Loading; a logged-in member arriving otherwise simply leaves the screen.
        if (member.isLoggedIn && comesFromDeeplink) {
            uiStateFlow.value = CreateListState.Loading
            navigationEvents.post(FavoriteOverviewAction.Login)
        } else if (member.isLoggedIn) {
            navigationEvents.post(FavoriteOverviewAction.Back)
        } else {
            // Only members who are not logged in load the lists here, with a full Loading state.
            fetchAlmeTiaLists(isRefresh = false)
        }
    }

    fun createList(listName: String) {
        viewModelScope.launch {
            when (val creationResult = createFavoritesListUseCase.repository.createFavoritesList(listName)) {
                is Result2.Success -> {
                    createListResultFlow.post(ListCreationState.Success)
                }

                is Result2.Failure -> {
                    Logger.log("Failed to create favorites list: ${creationResult.error}")
                    // The snackbar is shown in a child coroutine so the error result below is
                    // posted without waiting for the snackbar delay.
                    launch {
                        snackbarState.show(
                            SnackbarData.Failure(
                                ResString(R.string.failed_to_create_list, null),
                                R.drawable.icon_24px_error_rounded,
                                AuthorizationStatusEnumAdapter.Short
                            ),
                            300.milliseconds
                        )
                    }
                    // Collectors receive the failure cause as well as the snackbar, so both paths
                    // must be handled.
                    createListResultFlow.post(ListCreationState.Error(creationResult.error))
                }
            }
        }
    }

    fun fetchAlmeTiaLists(isRefresh: Boolean) {
        // Refreshes keep the current content on screen instead of flashing back to Loading.
        if (!isRefresh) {
            uiStateFlow.value = CreateListState.Loading
        }
        viewModelScope.launch {
            val newState =
                when (val result = getAllAlmeTiaListsUseCase.loadFavorites().map(BannerItemMapper::toBannerItems)) {
                    is Result2.Success -> {
                        val productFavoriteLists = result.data

                        (uiStateFlow.value as? CreateListState.Content)?.let { contentState ->
                            if (contentState.lists.firstOrNull() != productFavoriteLists.firstOrNull()) {
                                errorEvents.trigger()
                            }
                        }

                        // The guide is rebuilt on every successful load; it holds only static
                        // resources, three steps in order: name, create, shop.
                        val createListGuide = CreateFavoriteListGuideViewData(
                            title = ResString(R.string.create_list_guide_title, null),
                            items = listOf(
                                CreateFavoriteListStepViewData(
                                    title = ResString(R.string.create_list_guide_step_name_title, null),
                                    description = ResString(R.string.create_list_guide_step_name_description, null),
                                    image = ImageSource.Resource(R.drawable.freshkit_outline_24px_write)
                                ),
                                CreateFavoriteListStepViewData(
                                    title = ResString(R.string.create_list_guide_step_create_title, null),
                                    description = ResString(R.string.create_list_guide_step_create_description, null),
                                    image = ImageSource.Resource(R.drawable.freshkit_outline_24px_list)
                                ),
                                CreateFavoriteListStepViewData(
                                    title = ResString(R.string.create_list_guide_step_shopping_title, null),
                                    description = ResString(R.string.create_list_guide_step_shopping_description, null),
                                    image = ImageSource.Resource(R.drawable.freshkit_outline_24px_trolley)
                                )
                            )
                        )
                        CreateListState.Content(productFavoriteLists, createListGuide)
                    }

                    is Result2.Failure -> {
                        val exception = result.error
                        // A failed refresh keeps whatever state was already showing, so a
                        // transient error does not replace loaded lists; a failed first load shows
                        // the error state.
                        if (isRefresh) {
                            (uiStateFlow.value)
                        } else {
                            CreateListState.Error(exception)
                        }
                    }
                }
            // Loads are not cancelled when a new one starts, so overlapping refreshes are applied
            // in completion order and the last to finish wins.
            uiStateFlow.value = newState
        }
    }
}
