/*
 * Connects a hosted profile module to native navigation. It reposts region, member, badge and
 * refresh updates into single-event live data for the host to observe, and turns tracked-screen
 * requests into Screen values on navigationEvents. The init block starts five coroutines in
 * viewModelScope. They turn host signals into refresh triggers, forward region and member updates,
 * send holder events through navigateHostTo, and compute the badge before the initial route
 * handler runs. Logout and delivery-bundle purchase set their screen from a separately launched
 * coroutine, so that screen can arrive after navigateHostTo has returned.
 */
package app.profile.flutter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.lifecycle.observer.SingleEventLiveData
import app.lifecycle.observer.trigger
import app.member.holder.GetMemberUseCase
import app.member.holder.LogOutUseCase
import app.member.holder.MemberSessionHolder
import app.member.holder.ObserveMemberUseCase
import app.model3.Member2
import app.navigation.SynoVexNavigator
import app.navigation.NavigationEventHolder
import app.navigation.Screen
import app.region.Region
import app.region.RegionRepository
import app.webflow.GetSsoWebFlowUrlUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import messaging.LocalizedMessage
import nl.ah.appie.member.domain.model.MembershipModel
import profile.channel.ProfileMethodChannel.TrackedScreen
import subscriptions.domain.ShouldShowPremiumOnboardingTakeOverUseCase
import webflow.partner.PartnerUriProvider

/**
 * savedStateHandle and defaultProfileNavigator are plain parameters read only during init. The
 * MemberSessionHolder named fetchMemberUseCase is used only through its repository in
 * refreshMember.
 */
class ProfileFlutterViewModel(
    private val synoVexNavigator: SynoVexNavigator,
    internal val getMemberUseCase: GetMemberUseCase,
    internal val logOutUseCase: LogOutUseCase,
    internal val getSsoWebFlowUrlUseCase: GetSsoWebFlowUrlUseCase,
    private val observeMemberUseCase: ObserveMemberUseCase,
    private val partnerUriProvider: PartnerUriProvider,
    private val fetchMemberUseCase: MemberSessionHolder,
    internal val shouldShowPremiumOnboardingTakeOverUseCase: ShouldShowPremiumOnboardingTakeOverUseCase,
    private val regionRepository: RegionRepository,
    savedStateHandle: SavedStateHandle,
    defaultProfileNavigator: NavigationEventHolder
) : ViewModel() {

    /**
     * Holds Screen.None from construction, so the value is defined before any navigation request
     * is made.
     */
    val navigationEvents = SingleEventLiveData<Screen>().apply { setValue(Screen.None) }
    /**
     * This is the same instance under a second name, so every event set through navigationEvents
     * is seen here too.
     */
    val navigationEventsView = navigationEvents
    /**
     * There is no replay and one extra buffer slot with DROP_LATEST. A signal emitted while
     * another is still waiting for the collector is dropped, so a burst leaves at most one pending
     * refresh.
     */
    internal val hostNavigationFlow = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_LATEST)
    val regionState = SingleEventLiveData<Region>()
    val memberState = SingleEventLiveData<Member2>()
    val profilePageState = SingleEventLiveData<ProfileDestination>()
    val refreshSignal = SingleEventLiveData<Unit>()
    val premiumOnboardingState = SingleEventLiveData<LocalizedMessage>()
    val badgeCountState = SingleEventLiveData<Pair<Boolean, Int>>()
    val titleState = SingleEventLiveData<String>()
    /** The keyboard's state as the host screen last saw it: (shown, bottom inset), which the module is told. */
    val state2 = SingleEventLiveData<Pair<Boolean, Int>>()

    init {
        // A missing "profilePage" entry falls back to ProfileOverview, so the initial route
        // handler always gets a destination.
        val profilePage = savedStateHandle.get<ProfileDestination>("profilePage") ?: ProfileDestination.ProfileOverview
        viewModelScope.launch {
            // Each emission, however many arrive, fires one refreshSignal. Collection lasts as
            // long as viewModelScope.
            hostNavigationFlow.collect {
                refreshSignal.trigger()
            }
        }
        viewModelScope.launch {
            // The inner LiveData is read from regionState.value once, at init. If that value is
            // later replaced, this collector keeps following the old one.
            regionRepository.regionState.value.asFlow().collect {
                regionState.postValue(it)
            }
        }
        viewModelScope.launch {
            observeMemberUseCase().collect {
                // postValue hands the member to the main thread. If several updates are posted
                // before it runs, only the last is delivered.
                memberState.postValue(it)
            }
        }
        viewModelScope.launch {
            defaultProfileNavigator.eventsView.collect {
                // navigateHostTo suspends for some destinations, such as DELIVERY_BUNDLE while it
                // fetches the member state. The next holder event is not handled until it returns.
                navigateHostTo(it.route, it.arguments)
            }
        }
        viewModelScope.launch {
            val badgeCount = if (
                    shouldShowPremiumOnboardingTakeOverUseCase.shouldShowPremiumOnboardingTakeOver()
                ) {
                    1
                } else {
                    0
                }
            // The pair is (true, 1) when the takeover should show and (false, 0) otherwise. The
            // count here is only ever 0 or 1.
            badgeCountState.postValue((badgeCount > 0) to badgeCount)
            // Posted only after the suspending takeover check returns, so the initial page waits
            // for that check; a payment page goes to the payment state (InitialRouteHandler).
            InitialRouteHandler(profilePage, this@ProfileFlutterViewModel)()
        }
    }

    /**
     * Maps every TrackedScreen constant to a Screen and sets it on navigationEvents; the when must
     * stay exhaustive because the val is assigned in every branch. Only REGISTER_LOYALTY reads
     * destinationArguments.
     */
    suspend fun navigateHostTo(destination: TrackedScreen, destinationArguments: Map<String, String?>) {
        val navigateToDestination: Screen?
        when (destination) {
            TrackedScreen.LOGIN -> navigateToDestination = Screen.Login
            TrackedScreen.REGISTER -> navigateToDestination = Screen.Register
            TrackedScreen.PREVIOUSLY_BOUGHT -> navigateToDestination = Screen.PreviouslyBought
            TrackedScreen.CONNECTED_CARDS -> navigateToDestination = Screen.ConnectedCards
            TrackedScreen.MY_ORDERS -> navigateToDestination = Screen.MyOrders
            TrackedScreen.DELIVERY_BUNDLE -> {
                // The member state is fetched only for this destination, which is why
                // navigateHostTo is a suspend function.
                val memberState = getMemberUseCase.getMemberState()
                // Membership is checked before B2B. For example, membership plus B2B gives
                // STATUS_B2B, membership alone gives STATUS_B2C, and neither gives SALES_B2C.
                val variant = if (memberState.hasMembership(MembershipModel.DELIVERY_BUNDLE) &&
                    memberState.isB2B
                ) {
                    SynoVexNavigator.Variant.STATUS_B2B
                } else if (memberState.hasMembership(MembershipModel.DELIVERY_BUNDLE)) {
                    SynoVexNavigator.Variant.STATUS_B2C
                } else if (memberState.isB2B) {
                    SynoVexNavigator.Variant.SALES_B2B
                } else {
                    SynoVexNavigator.Variant.SALES_B2C
                }
                // The Boolean argument is true exactly for the two B2B variants. For example,
                // SALES_B2B opens SynoVexSales(true).
                navigateToDestination = when (variant) {
                    SynoVexNavigator.Variant.STATUS_B2B -> Screen.SynoVexStatus(true)
                    SynoVexNavigator.Variant.STATUS_B2C -> Screen.SynoVexStatus(false)
                    SynoVexNavigator.Variant.SALES_B2B -> Screen.SynoVexSales(true)
                    SynoVexNavigator.Variant.SALES_B2C -> Screen.SynoVexSales(false)
                }
            }
            TrackedScreen.DELIVERY_BUNDLE_BE -> navigateToDestination = Screen.SynoVexBe
            TrackedScreen.PURCHASE_DELIVERY_BUNDLE -> {
                // This is launched separately, so navigateHostTo returns without waiting for
                // navigateToNext. The next screen is set whenever that call finishes, which may be
                // after later events.
                viewModelScope.launch {
                    navigationEvents.setValue(synoVexNavigator.navigateToNext().screen)
                }
                // Null skips the shared setValue at the end, so only the launched coroutine emits
                // for this destination.
                navigateToDestination = null
            }
            TrackedScreen.FAVORITE_LISTS -> navigateToDestination = Screen.FavoriteLists
            TrackedScreen.STAMPS -> navigateToDestination = Screen.Stamps
            TrackedScreen.FOOD_FIRST -> {
                // The partner network URL is resolved each time this destination is requested and
                // is carried inside the screen.
                val partnerNetworkUrl = partnerUriProvider.getPartnerNetworkUri(PartnerUriProvider.PartnerFlow.FOOD_FIRST_NETWORK)
                navigateToDestination = Screen.FoodFirst(partnerNetworkUrl)
            }
            TrackedScreen.CUSTOMER_SERVICE -> navigateToDestination = Screen.CustomerService
            TrackedScreen.STORES -> navigateToDestination = Screen.Stores
            TrackedScreen.NOTIFICATIONS -> navigateToDestination = Screen.Notifications
            TrackedScreen.MESSAGES -> navigateToDestination = Screen.Messages2
            TrackedScreen.LOGOUT -> {
                // Login is set only after the logout completes. If it throws, no navigation
                // happens.
                viewModelScope.launch {
                    logOutUseCase()
                    navigationEvents.setValue(Screen.Login)
                }
                // As with the purchase case, null leaves the navigation to the launched coroutine.
                navigateToDestination = null
            }
            TrackedScreen.CHANGE_CREDENTIALS -> navigateToDestination = Screen.ChangeCredentials
            TrackedScreen.COOKIE -> navigateToDestination = Screen.Cookie
            TrackedScreen.COUNTRY -> navigateToDestination = Screen.Country
            TrackedScreen.INFO -> navigateToDestination = Screen.Info
            TrackedScreen.TEST_UI -> navigateToDestination = Screen.TestUI
            TrackedScreen.FORGOT_PASSWORD -> navigateToDestination = Screen.ForgotPassword
            TrackedScreen.DIGITAL_RECEIPT -> navigateToDestination = Screen.WelveNia
            TrackedScreen.LOGIN_LOYALTY -> navigateToDestination = Screen.LoginLoyalty
            // A missing registerSeldeNexNumber passes through as null. toBoolean on a nullable
            // string is true only for "true" in any letter case, so a missing or other value gives
            // false.
            TrackedScreen.REGISTER_LOYALTY -> navigateToDestination = Screen.RegisterLoyalty(
                    seldeNexNumber = destinationArguments["registerSeldeNexNumber"],
                    addLoyaltyState = destinationArguments["registerAddLoyaltyState"].toBoolean()
                )
            TrackedScreen.UPDATE_LOYALTY -> navigateToDestination = Screen.EnableLoyalty
            TrackedScreen.COMPLETE_CUSTOMER_DATA -> navigateToDestination = Screen.CompleteCustomerData
            TrackedScreen.CUSTOMER_CARDS -> navigateToDestination = Screen.CustomerCards
            TrackedScreen.AH_MILES_ONBOARDING -> navigateToDestination = Screen.QuateTecOnboarding
            TrackedScreen.PRIVACY -> navigateToDestination = Screen.Privacy
            TrackedScreen.PREMIUM_TERMS -> navigateToDestination = Screen.PremiumTerms
            TrackedScreen.PREMIUM_PROMOTION_TERMS -> navigateToDestination = Screen.PremiumPromotionTerms
            TrackedScreen.DELIVERY_TERMS -> navigateToDestination = Screen.SynoVexTerms
            TrackedScreen.AH_TERMS -> navigateToDestination = Screen.AhTerms
            TrackedScreen.SELDENEX_SCAN -> navigateToDestination = Screen.ScanSeldeNex
            TrackedScreen.PRILANIX -> navigateToDestination = Screen.PrilaNixCampaignOverview
            TrackedScreen.BETA_CORNER -> navigateToDestination = Screen.BetaCorner
            TrackedScreen.FOOD_PREFERENCES -> navigateToDestination = Screen.FoodPreferences
            TrackedScreen.SHOP_FINDER -> navigateToDestination = Screen.FavoriteStore
            TrackedScreen.LEFTOVERS -> navigateToDestination = Screen.Leftovers
            TrackedScreen.LIFESTYLE -> navigateToDestination = Screen.Lifestyle
            TrackedScreen.LIFESTYLE_PREFERENCES -> navigateToDestination = Screen.LifestylePreferences
            TrackedScreen.DELIVERY_SLOTS -> navigateToDestination = Screen.DeliverySlots
            TrackedScreen.DELIVERY_SLOTS_PREVIEW -> navigateToDestination = Screen.DeliverySlotsPreview
            TrackedScreen.MY_LIST -> navigateToDestination = Screen.MyList2
            TrackedScreen.WALLET -> navigateToDestination = Screen.Wallet
            TrackedScreen.SETTLEMENTS -> navigateToDestination = Screen.Settlements
            TrackedScreen.PRIVACY_SETTINGS -> navigateToDestination = Screen.PrivacySettings
            TrackedScreen.PREMIUM_STATUS -> navigateToDestination = Screen.PremiumStatus
            TrackedScreen.PAPER_RECEIPT -> navigateToDestination = Screen.PaperReceipt
            TrackedScreen.DELIVERY_BUNDLE_FAQ -> navigateToDestination = Screen.SynoVexFaq
            TrackedScreen.PREMIUM_WELCOME -> navigateToDestination = Screen.PremiumWelcome
            TrackedScreen.PICKUP_POINTS -> navigateToDestination = Screen.PickupPoints
            TrackedScreen.PREMIUM_SALES -> navigateToDestination = Screen.SelnoNia
            // Unlike DELIVERY_BUNDLE, this always opens the B2C sales screen without reading the
            // member state.
            TrackedScreen.DELIVERY_BUNDLE_SALES -> navigateToDestination = Screen.SynoVexSales(false)
            TrackedScreen.DIGITAL_SCRATCHING -> navigateToDestination = Screen.BelvaTra
        }
        // Only destinations resolved synchronously reach this line. The two launched cases emit on
        // their own.
        navigateToDestination?.let {
            navigationEvents.setValue(it)
        }
    }

    /**
     * Returns at once. The sync runs in viewModelScope and is cancelled if the view model is
     * cleared before it ends.
     */
    fun refreshMember() {
        viewModelScope.launch {
            // Any change this sync makes reaches memberState only if observeMemberUseCase's flow
            // emits it afterwards.
            fetchMemberUseCase.repository.syncMember()
        }
    }
}
