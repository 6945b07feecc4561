/*
 * Loads one recipe category for display. The category id from saved state feeds two sources,
 * category detail and its recipe list, which are rebuilt whenever queryTrigger emits. Each
 * source's successful data is exposed on its own, while their combined load status is folded into
 * a single ContentState for the screen. Screen views are tracked under a fixed path through the
 * ScreenTracker delegate.
 */
package nl.ah.appie.cooking.presentation.tabs.cookbook.categorydetail

import app.tracking6.EventTracker
import androidx.compose.ui.platform.b1_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import cache.RecipeCache
import categorystate.ContentState
import categorystate.ContentStatus
import categorystate.RecipeAction
import common.getRequired
import config.ConfigStore
import cookbook.RecipeCategoryDetail
import dispatching.Dispatchers
import livedata.MutableEventFlow
import livedata.Resource
import livedata.keepActive
import livedata.mapValue
import livedata.successData
import loadstate.LoadStatus
import loadstate.combineLoadStatus
import recipe.RecipeItem
import remote.RemoteSource
import repository.RecipeRepository
import tracking.ScreenTracker
import tracking.ScreenTrackerDelegate

class RecipeCategoryDetailViewModel(
    private val context: b1_2,
    private val recipeRepository: RecipeRepository,
    private val dispatchers: Dispatchers,
    private val configRepository: ConfigStore,
    eventTracker: EventTracker,
    private val recipeCache: RecipeCache,
    private val remoteSource: RemoteSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ScreenTracker by ScreenTrackerDelegate(
    eventTracker = eventTracker,
    path = PATH
) {

    /**
     * Read once at construction from the navigation arguments stored in saved state; both sources
     * below capture this value when they are created.
     */
    private var categoryId: Int = savedStateHandle.getRequired<Int>(ARG_CATEGORY_ID)

    private val queryTrigger = MutableLiveData<Boolean>().apply {
        keepActive()
    }

    private val _retry = MutableEventFlow<Resource<Unit>>()
    val retry: LiveData<Resource<Unit>> = _retry

    private val refreshTrigger = MutableEventFlow<Resource<Unit>>()
    val refresh: LiveData<Resource<Unit>> = refreshTrigger

    val recipes: LiveData<RecipeCategoryDetail>

    val recipeList: LiveData<List<RecipeItem>>

    val contentState: LiveData<ContentState>

    init {
        // switchMap drops the previous source on each trigger emission, so a new value restarts
        // loading for the category instead of running a second source alongside the first.
        val recipeSource = queryTrigger.switchMap {
            createRecipeSource(
                recipeRepository = recipeRepository,
                dispatchers = dispatchers,
                categoryId = categoryId,
                profileRepository = configRepository,
                cache = recipeCache,
                remoteSource = remoteSource
            )
        }

        val recipeListSource = queryTrigger.switchMap {
            createRecipeList(
                recipeRepository = recipeRepository,
                dispatchers = dispatchers,
                categoryId = categoryId
            )
        }

        recipes = recipeSource.successData()
        recipeList = recipeListSource.successData()

        // CONTENT is split further into Full when OverviewEnabledCheck reports true and Empty
        // otherwise, so a finished load alone does not mean the full content is shown.
        contentState = combineLoadStatus(recipeSource, recipeListSource).mapValue { status ->
            when (status) {
                LoadStatus.LOADING -> ContentState.Loading
                LoadStatus.ERROR -> ContentState.Error
                LoadStatus.CONTENT -> if (OverviewEnabledCheck(this).invoke()) {
                    ContentState.Full
                } else {
                    ContentState.Empty
                }
            }
        }
    }

    /**
     * These properties are initialized after the init block because Kotlin runs property
     * initializers and init blocks in source order, so code in init must not read them.
     */
    private val actions = MutableEventFlow<RecipeAction>()

    private val _status = MutableEventFlow<ContentStatus>()
    val status: LiveData<ContentStatus> = _status

    private val _shareEvents = MutableEventFlow<Unit>()

    private val _openEvents = MutableEventFlow<Unit>()

    companion object {
        private const val PATH = "/recepten/favorieten/detail"
        private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
    }
}
