/*
 * Exposes profile events to observers through state, which is a LiveData-typed view of an event
 * flow seeded with ProfileEvent.Initial. It also keeps a settings map, the current screen and a
 * deeplink. Its repositories, analytics, navigation and config collaborators arrive through the
 * constructor and are held for the ViewModel's lifetime. When the ViewModel is cleared,
 * regionObserver is passed to n on the object returned by regionRepository.getRegion().
 */
package nl.ah.appie.profile.profile

import androidx.compose.ui.platform.b1_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import account.AccountRepository
import analytics.Analytics
import appconfig.FeatureFlags
import appconfig.Tracker
import config.ConfigProvider
import livedata.MutableEventFlow
import navigation.Navigator
import profiledata.ProfileRepository
import profileflutter.ProfileFlutter
import profilestate.ProfileEvent
import profilestate.ProfileUiState
import region.Region
import region.RegionRepository

class ProfileFlutterViewModel(private val accountRepository: AccountRepository,
                              private val profileRepository: ProfileRepository,
                              private val resourceProvider: b1_2,
                              private val featureFlags: FeatureFlags,
                              private val analytics: Analytics,
                              private val navigator: Navigator,
                              private val tracker: Tracker,
                              private val configProvider: ConfigProvider,
                              private val regionRepository: RegionRepository,
                              private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Called with ProfileEvent.Initial at construction, before any observer can attach to state.
     */
    val mutableState = MutableEventFlow<ProfileEvent>().apply {
        o(ProfileEvent.Initial)
    }

    val state: LiveData<ProfileEvent> = mutableState

    /**
     * Because this is lateinit, reading uiState before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiState: ProfileUiState

    private var settings: Map<String, String?>? = emptyMap()
    private var currentScreen: ProfileFlutter.Screen? = ProfileFlutter.Screen.PROFILE_OVERVIEW
    private val regionObserver = Observer<Region?> {
    }

    private var deeplink: String? = null


    override fun onCleared() {
        regionRepository.getRegion().n(regionObserver)
    }
}
