/*
 * Runs the favorites overview screen: it loads the member's favorite lists into uiState, reloads
 * them when the lists or the order mode change, and creates new lists. Collectors started in init
 * react to each member emission. A logged-out member leads to Login or Back, and a logged-in
 * member triggers a full load. fetchAlmeTiaLists shows Loading only on first loads, so a refresh
 * keeps the current screen and a failed refresh leaves it untouched. Navigation, create results
 * and errors are one-shot SingleLiveEventFlow events, while the snackbar is a StateFlow.
 */
package app.favorites.overview

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.banner.mapping.toBannerItems
import app.createlist.CreateFavoriteListGuideViewData
import app.createlist.CreateListState
import app.createlist.CreateFavoriteListStepViewData
import app.design.utils.show
import favorites3.FavoritesLoader
import favorites3.FavoritesStore
import favorites3.AlmeTiaValidityHolder
import image.source.ImageSource
import app.label.text.ResourceString
import app.lists.tracking.EventTrackerHolder
import app.member.holder.ObserveMemberUseCase
import app.model3.Member2
import app.settings.DurationType
import app.lists.tracking.NewListStartTracking
import app.design.utils.ValueHolder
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


/**
 * Screen-view tracking is delegated to DefaultScreenViewProvider with the fixed path "/favorieten"
 * and the given eventTracker.
 */
class FavoriteOverviewViewModel(
    internal val analyticsManager: EventTrackerHolder,
    private val createFavoritesListUseCase: FavoritesStore,
    private val getAllAlmeTiaListsUseCase: FavoritesLoader,
    observeOnAlmeTiaListChangesUseCase: AlmeTiaValidityHolder,
    observeMemberUseCase: ObserveMemberUseCase,
    orderStateRepository: OrderModeLazyHolder,
    private val savedStateHandle: SavedStateHandle,
    eventTracker: EventTracker,
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider("/favorieten", eventTracker) {
    /**
     * Starts as Loading. fetchAlmeTiaLists also reads it back, to compare first lists and to keep
     * the current state when a refresh fails.
     */
    val uiStateFlow = MutableStateFlow<CreateListState>(CreateListState.Loading)
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Posted once per createList call: Success, or Error carrying the failure's error.
     */
    internal val createListResultFlow = SingleLiveEventFlow<CreateFavoriteListEvent>()
    val createListResult: Flow<CreateFavoriteListEvent> = createListResultFlow.asFlow()

    internal val navigationEvents = SingleLiveEventFlow<FavoriteOverviewAction>()
    val navigation: Flow<FavoriteOverviewAction> = navigationEvents.asFlow()

    /**
     * Triggered when a reload's first list differs from the first list already shown in Content.
     */
    private val errorEvents = SingleLiveEventFlow<Unit>()
    val errors: Flow<Unit> = errorEvents.asFlow()

    /**
     * Null means no snackbar; createList fills it through show.
     */
    private val snackbarState = MutableStateFlow<ValueHolder<SnackbarData>?>(null)
    val snackbar: StateFlow<ValueHolder<SnackbarData>?> = snackbarState.asStateFlow()

    /**
     * The three collectors run independently in viewModelScope, so several fetches can overlap,
     * and whichever finishes last writes uiState.
     */
    init {
        observeMemberUseCase()
            .onEach { handleMember(it) }
            .launchIn(viewModelScope)

        // Reload the lists whenever the product favorites lists change.
        observeOnAlmeTiaListChangesUseCase()
            .onEach { fetchAlmeTiaLists(isRefresh = true) }
            .launchIn(viewModelScope)

        // Each emission of the order mode state reloads as a refresh, so the current content stays
        // visible while it loads.
        orderStateRepository.lazyOrderModeState.value.asFlow()
            .onEach { fetchAlmeTiaLists(isRefresh = true) }
            .launchIn(viewModelScope)
    }

    /**
     * A missing "FromDeeplink" entry counts as false. This runs on every member emission, so each
     * logged-in emission starts a full load that shows Loading again.
     */
    private fun handleMember(member: Member2) {
        val comesFromDeeplink: Boolean = savedStateHandle.get<Boolean>("FromDeeplink") ?: false
        if (member.isLoggedOut() && comesFromDeeplink) {
            // Content is replaced by Loading before Login is posted, so no list stays visible
            // behind the login flow.
            uiStateFlow.value = CreateListState.Loading
            navigationEvents.post(FavoriteOverviewAction.Login)
        } else if (member.isLoggedOut()) {
            navigationEvents.post(FavoriteOverviewAction.Back)
        } else {
            fetchAlmeTiaLists(isRefresh = false)
        }
    }

    fun createList(listName: String) {
        viewModelScope.launch {
            // listName is passed to the repository as given; nothing here trims or validates it.
            when (val creationResult = createFavoritesListUseCase.repository.createList(listName)) {
                is Result2.Success -> {
                    createListResultFlow.post(CreateFavoriteListEvent.Success)
                }

                is Result2.Failure -> {
                    Logger.log("Failed to create favorites list: ${creationResult.error}")
                    // Launched as a child, so the snackbar call, with its 300 ms argument, runs
                    // alongside and does not hold back the Error event posted below.
                    launch {
                        show(
                            snackbarState,
                            SnackbarData.Failure(
                                ResourceString(R.string.failed_to_create_list, null),
                                R.drawable.icon_24px_error_rounded,
                                DurationType.Short
                            ),
                            300.milliseconds
                        )
                    }
                    createListResultFlow.post(CreateFavoriteListEvent.Error(creationResult.error))
                }
            }
        }
    }

    fun fetchAlmeTiaLists(isRefresh: Boolean) {
        // Only first loads show Loading; refreshes keep the current content until the result
        // arrives.
        if (!isRefresh) {
            uiStateFlow.value = CreateListState.Loading
        }
        viewModelScope.launch {
            val newState =
                when (val result = getAllAlmeTiaListsUseCase.loadFavorites()) {
                    is Result2.Success -> {
                        val productFavoriteLists = result.value.toBannerItems()

                        (uiStateFlow.value as? CreateListState.Content)?.let { contentState ->
                            if (contentState.lists.firstOrNull() != productFavoriteLists.firstOrNull()) {
                                errorEvents.trigger()
                            }
                        }

                        // The guide is rebuilt on every success from resources, as three steps:
                        // name, create and shopping.
                        val createListGuide = CreateFavoriteListGuideViewData(
                            title = ResourceString(R.string.create_list_guide_title, null),
                            items = listOf(
                                CreateFavoriteListStepViewData(
                                    title = ResourceString(R.string.create_list_guide_step_name_title, null),
                                    description = ResourceString(R.string.create_list_guide_step_name_description, null),
                                    image = ImageSource.Resource(R.drawable.freshkit_outline_24px_write)
                                ),
                                CreateFavoriteListStepViewData(
                                    title = ResourceString(R.string.create_list_guide_step_create_title, null),
                                    description = ResourceString(R.string.create_list_guide_step_create_description, null),
                                    image = ImageSource.Resource(R.drawable.freshkit_outline_24px_list)
                                ),
                                CreateFavoriteListStepViewData(
                                    title = ResourceString(R.string.create_list_guide_step_shopping_title, null),
                                    description = ResourceString(R.string.create_list_guide_step_shopping_description, null),
                                    image = ImageSource.Resource(R.drawable.freshkit_outline_24px_trolley)
                                )
                            )
                        )
                        CreateListState.Content(productFavoriteLists, createListGuide)
                    }

                    is Result2.Failure -> {
                        val exception = result.error
                        // A failed refresh keeps whatever state is current when it completes, for
                        // example Content stays Content. A failed first load becomes Error.
                        if (isRefresh) {
                            (uiStateFlow.value)
                        } else {
                            CreateListState.Error(exception)
                        }
                    }
                }
            // The state is written once, after the result is mapped, so observers never see a
            // half-built state.
            uiStateFlow.value = newState
        }
    }

    /** The app bar's add button: the start of a new list is tracked and the name dialog opens. */
    fun onAddNewListClicked() {
        // The start is tracked before the dialog event is posted.
        analyticsManager.eventTracker.track(NewListStartTracking())
        navigationEvents.post(FavoriteOverviewAction.ShowCreateNewListDialog)
    }
}
