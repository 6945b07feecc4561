/*
 * Drives the more overview screen. In init, the view model registers as a listener on the member,
 * region and velvetia sources, seeds its LiveData from their current values and tracks a page
 * view. It may also start banner loading and the one-time velvetia intro. After that, the listener
 * callbacks and refreshState keep the menu visibility, velvetia state and synoVex flag up to date,
 * while clicks and the intro dialog go out as one-shot events through the two event flows.
 * onCleared undoes the three registrations made in init.
 */
package nl.ah.appie.app.more

import analytics.Analytics
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import banners.BannerRepository
import common.FeatureToggleHelper
import config.AppConfigRepository
import eventtypes.EventType
import experiments.FeatureFlag
import experiments.SiteSpectKeys
import featureflags.FeatureFlagRepository
import kotlinx.coroutines.launch
import livedata.MutableEventFlow
import member.LegacyMemberRepository
import navigation.NavigationHelper
import ordermode.OrderModeHelper
import orders.OrderMode
import pageviews.PageView
import preferences.GlobalUserPreferences
import region.BackHandler
import region.Region
import region.RegionFeature
import region.RegionRepository
import prilanix.PrilaNixRepository
import app.tracking6.EventTracker
import tracking.TrackingEvent
import velvetia.VelvetiaAvailabilityHelper
import velvetia.VelvetiaState

/**
 * Backs the "more" overview page: it listens to member, region and velvetia changes from creation
 * until onCleared, and exposes LiveData and event flows for the screen.
 */
class MoreOverviewViewModel(
    navigator: Analytics,
    val navigationHelper: NavigationHelper,
    val globalUserPreferences: GlobalUserPreferences,
    val appConfigRepository: AppConfigRepository,
    val bannerRepository: BannerRepository,
    val featureFlagRepository: FeatureFlagRepository,
    val legacyMemberRepository: LegacyMemberRepository,
    val eventTracker: EventTracker,
    val orderModeHelper: OrderModeHelper,
    val featureToggleHelper: FeatureToggleHelper,
    val regionRepository: RegionRepository,
    val prilaNixRepository: PrilaNixRepository,
    val velvetiaAvailabilityHelper: VelvetiaAvailabilityHelper,
) : ViewModel(),
    LegacyMemberRepository.Listener,
    VelvetiaAvailabilityHelper.Listener,
    BackHandler {

    /**
     * Combines the order mode with whether the current member is non-anonymous; menuItemState
     * picks one value from these two inputs.
     */
    enum class MenuItemState {
        IN_ORDER_MODE_DISABLE_MENU_ITEM,
        IN_ORDER_MODE_ENABLE_MENU_ITEM,
        NON_ORDER_MODE_DISABLE_MENU_ITEM,
        NON_ORDER_MODE_ENABLE_MENU_ITEM
    }

    enum class NavigationTarget {
        BETA_CORNER,
        CHECKOUT,
        CUSTOMER_SERVICE,
        DELIVERY_BUNDLE_INFO,
        DELIVERY_BUNDLE_SETTINGS,
        GTC,
        LOGIN,
        MY_ORDERS,
        PBO,
        PRODUCTS,
        PRODUCT_SEARCH,
        SETTINGS,
        STORES,
        VELVETIA
    }

    /**
     * Set once in init from the region feature toggle; refreshState does not touch it, so region
     * changes leave it as it is.
     */
    val betaCornerEnabled = MutableLiveData(false)

    /**
     * Written by refreshState, so it is recomputed on every region change.
     */
    val synoVexEnabled = MutableLiveData(false)

    /**
     * One-shot event; true asks the screen to show the velvetia introduction.
     */
    val dialogEvents = MutableEventFlow<Boolean>()

    /**
     * Recomputed only when the order mode source emits, and the member is read at that moment, so
     * a member change alone leaves the value unchanged. For example, ACTIVE with a non-anonymous
     * member gives IN_ORDER_MODE_ENABLE_MENU_ITEM, and INACTIVE with an anonymous member gives
     * NON_ORDER_MODE_DISABLE_MENU_ITEM.
     */
    val menuItemState: MediatorLiveData<MenuItemState> = MediatorLiveData<MenuItemState>().apply {
        addSource(
            orderModeHelper.orderMode()
        ) { orderMode ->
            val memberActive = !legacyMemberRepository.currentMember().isAnonymous
            // Any order mode other than ACTIVE or INACTIVE sets the value to null.
            value = when (orderMode) {
                OrderMode.ACTIVE -> {
                    if (memberActive) {
                        MenuItemState.IN_ORDER_MODE_ENABLE_MENU_ITEM
                    } else {
                        MenuItemState.IN_ORDER_MODE_DISABLE_MENU_ITEM
                    }
                }
                OrderMode.INACTIVE -> {
                    if (memberActive) {
                        MenuItemState.NON_ORDER_MODE_ENABLE_MENU_ITEM
                    } else {
                        MenuItemState.NON_ORDER_MODE_DISABLE_MENU_ITEM
                    }
                }
                else -> null
            }
        }
    }

    /**
     * Starts hidden; init and the member callbacks change it through setMenuVisible.
     */
    val menuVisible = MutableLiveData(false)

    /**
     * Read once when the view model is built, so a later change of this flag is not picked up.
     */
    val morePageContentBlockEnabled = MutableLiveData(featureFlagRepository.isEnabled(FeatureFlag.MORE_PAGE_CONTENT_BLOCK))

    val navigationEvents = MutableEventFlow<NavigationTarget>()

    /**
     * Holds NOT_AVAILABLE until the value posted from init or from a listener callback is
     * delivered.
     */
    val velvetiaState = MutableLiveData<VelvetiaState>(VelvetiaState.NOT_AVAILABLE)

    init {
        // Each add here is paired with a remove in onCleared; without those removes the sources
        // would keep a reference to this view model after the screen is gone.
        legacyMemberRepository.listeners.add(this)
        regionRepository.listeners.add(this)
        velvetiaAvailabilityHelper.listeners.add(this)

        // Seeds velvetiaState with the current value, since the listener only reports later
        // changes.
        onVelvetiaStateChanged(velvetiaAvailabilityHelper.currentState())

        navigator.tracker.track(PageView("/meer"))

        // Banners are loaded when either experiment is on, because both the velvetia entry and the
        // content block depend on them.
        if (isVelvetiaSiteEnabled() || prilaNixRepository.isEnabled(SiteSpectKeys.MorePage.CONTENT_BLOCK)) {
            // Runs in viewModelScope, so the loading is cancelled when the view model is cleared.
            viewModelScope.launch {
                bannerRepository.loadBanners()
            }
        }

        // Shows the velvetia introduction only once
        if (!globalUserPreferences.isVelvetiaIntroShown() && isVelvetiaSiteEnabled()) {
            dialogEvents.value = true
            // The flag is stored as soon as the event is sent, so later view models skip the intro
            // even if this screen never showed it.
            globalUserPreferences.setVelvetiaIntroShown(true)
        }

        betaCornerEnabled.value = featureToggleHelper.isEnabled(RegionFeature.BETA_CORNER)
        // Visible only for a non-anonymous member, the same test menuItemState uses.
        setMenuVisible(!legacyMemberRepository.currentMember().isAnonymous)

        refreshState()
    }

    override fun onCleared() {
        legacyMemberRepository.listeners.remove(this)
        regionRepository.listeners.remove(this)
        velvetiaAvailabilityHelper.listeners.remove(this)
    }

    override fun onMemberCleared() = Unit

    override fun onMemberFlagChanged(value: Boolean) {
        setMenuVisible(false)
    }

    override fun onMemberStatusChanged(value: Boolean) {
        setMenuVisible(!value)
    }

    /**
     * refreshState rereads the velvetia state and the delivery bundle toggle for the new region.
     */
    override fun onRegionChanged(region: Region) {
        refreshState()
    }

    override fun onVelvetiaStateChanged(state: VelvetiaState) {
        // postValue lets this callback run on any thread; observers get the value on the main
        // thread, and several posts made before delivery leave only the last one.
        velvetiaState.postValue(state)
    }

    fun isVelvetiaSiteEnabled(): Boolean =
        prilaNixRepository.isEnabled(SiteSpectKeys.MorePage.VELVETIA)

    fun onVelvetiaClicked() {
        eventTracker.tracker.track(TrackingEvent("Zelfscannen", EventType.CLICK))
        // The click is tracked first; the screen then receives VELVETIA as a one-shot navigation
        // target.
        navigationEvents.postValue(NavigationTarget.VELVETIA)
    }

    fun setMenuVisible(b: Boolean) {
        menuVisible.value = b
    }

    /**
     * Called from init and on every region change.
     */
    fun refreshState() {
        onVelvetiaStateChanged(velvetiaAvailabilityHelper.currentState())
        // True only when the delivery bundle feature is on and the current member has no synoVex;
        // an enabled feature with a member who has synoVex gives false.
        synoVexEnabled.postValue(
            featureToggleHelper.isEnabled(RegionFeature.DELIVERY_BUNDLE) && !legacyMemberRepository.currentMember().hasSynoVex()
        )
    }
}
