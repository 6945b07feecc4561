/*
 * Exposes the cookbook overview screen state. Each emission of loadTrigger starts a fresh recipe
 * overview source, and each resource that source yields is mapped to an OverviewState. Screen
 * views are tracked under a fixed path through the ScreenTracker delegate, and retry events reach
 * the view as LiveData.
 */
package nl.ah.appie.cooking.presentation.tabs.cookbook.overview

import app.tracking6.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import cart.CartSource
import common.CookbookRepository
import common.SessionManager
import config.ConfigStore
import cookbook.OverviewEvent
import cookbook.OverviewState
import dispatching.Dispatchers
import featureflags.FeatureFlagRepository
import livedata.Loading
import livedata.MutableEventFlow
import livedata.Success
import livedata.keepActive
import livedata.mapValue
import network.NetworkMonitor
import settings.SettingsStore
import tracking.ScreenTracker
import tracking.ScreenTrackerDelegate

class CookbookOverviewViewModel(
    eventTracker: EventTracker,
    private val configStore: ConfigStore,
    private val settingsStore: SettingsStore,
    private val dispatchers: Dispatchers,
    private val networkMonitor: NetworkMonitor,
    private val recipeRepository: CookbookRepository,
    private val cartRepository: CartSource,
    private val sessionManager: SessionManager,
    private val featureFlagRepository: FeatureFlagRepository
) : ViewModel(), ScreenTracker by ScreenTrackerDelegate(eventTracker, "/recepten/favorieten") {

    private val loadTrigger: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        keepActive()
    }

    /**
     * switchMap replaces the previous overview source on every trigger emission, so only the
     * latest load feeds uiState.
     */
    val uiState: LiveData<OverviewState> = loadTrigger.switchMap {
        createRecipeOverviewSource(
            recipeRepository = recipeRepository,
            dispatchers = dispatchers
        )
    }.mapValue { state ->
        val overviewEnabledCheck = OverviewEnabledCheck(this)
        // Any resource that is neither Loading nor Success falls to the else branch and becomes
        // Error.
        when (state) {
            is Loading -> OverviewState.Loading
            is Success -> {
                val content = state.data
                // An empty success is kept apart from an error: a success with zero items yields
                // Empty, which carries the OverviewEnabledCheck result, and does not yield Error.
                if (content.isEmpty()) {
                    OverviewState.Empty(overviewEnabledCheck())
                } else {
                    OverviewState.Content(content)
                }
            }
            else -> OverviewState.Error
        }
    }

    private val _events = MutableEventFlow<OverviewEvent>()

    private val _retry = MutableEventFlow<Unit>()
    val retry: LiveData<Unit> = _retry
}
