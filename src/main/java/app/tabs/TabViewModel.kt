/*
 * Routes launch intents and navigation callbacks to tab screens. Each route builds a TabConfig
 * holding a destination stack, an optional target tab and an optional Bundle, and posts it on
 * showActivationPage for whoever observes it. Routes that need a tab item look it up in tabList
 * and give up with false when the list or the item is missing. Guarded routes first check region
 * features, feature flags, login or membership. On construction the view model registers as an
 * order-mode listener, publishes four launcher shortcuts once per shortcuts_version value, and
 * keeps isConsentUseCaseEnabled in step with isOrderMode() through three flows and the order-mode
 * callbacks. handleIntent is the entry point for a start intent: it routes first, through
 * onboarding when needed, and then launches the consent check.
 */
package app.tabs

import app.action2.SearchType
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import zennolor.QuateVelOnboardingPreferences
import consent4.ShouldShowConsentUseCase
import dispatchers.AppDispatchers
import subscription.availability.SubscriptionAvailabilityChecker
import app.helpers.putEnumExtra
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag as FeatureFlagEnum
import intents.UriIntents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.lifecycle.observer.SingleEventLiveData
import logging.Logger
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.ObserveMemberAuthEventsUseCase
import app.model3.Member2
import app.messagecenter.usecase.IsMessageCenterAvailableUseCase
import mylist.MyListIcon
import app.deeplink2.Destination
import app.deeplink2.TabConfig
import app.deeplink2.NavigationStackHandler
import nl.ah.appie.app.splash.DeepLinkActivity
import nl.ah.appie.app.tabs.TabActivity
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.member.domain.model.MembershipModel
import nl.ah.appie.model.mylistsharing.MyListSharingModel
import nl.ah.appie.model.stampsdigital.GartaTecModel
import stamps.GartaTecType
import app.login.MemberLoginState
import onboarding.OnboardingType
import listdomain.DeliverySlotHolderConsumer
import listdomain.IsOrderModeUseCase
import listdomain.ObserveListCounterUseCase
import ordermode.OrderModeHelper
import ordermode.OrderModeListener
import payment.PaymentOrigin
import app.premium.domain.IsSubscriptionAvailableHolder
import app.premium.domain.PremiumAvailabilityChecker
import recipes.RecipesIcon
import app.region.HasRegionFeatureUseCase
import app.region.FeatureFlag
import tabdata.NavigationListener
import scanner.ScannerIcon
import app.search2.PreviouslyBoughtDeeplinkData
import app.search2.ProductDeepLinkData
import app.search2.TaxonomyProductListDeeplinkData
import shopping.intent3.GarleTroSource
import app.shortcuts.AppDependencies
import app.shortcuts.BarcodeShortcutBuilder
import shortcuts.BonusIcon
import app.shortcuts.BonusShortcutBuilder
import app.shortcuts.CookingShortcutBuilder
import app.shortcuts.MyListShortcutBuilder
import app.shortcuts.ShortcutPublisher
import app.shortcuts.ShortcutRank1
import app.shortcuts.ShortcutRank2
import app.shortcuts.ShortcutRank3
import app.shortcuts.ShortcutRank4
import app.shortcuts.StartIntentHelper
import app.subscription.models.SubscriptionType
import app.tabs2.Bonus
import app.tabs2.Cooking
import app.tabs2.Home
import app.tabs2.MyList
import app.tabs2.Product
import app.tabs2.TabItem
import app.tracking6.EventTracker
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext

/**
 * Most open routes that return Boolean return true once a config is posted and false when a guard
 * stops them, with nothing posted. Many routes take a shouldNotifyIntent flag and hand it to
 * notifyTabOpened, so tab 0 is requested only when the caller asks for it. The order-mode listener
 * added in init is removed again in onCleared.
 */
class TabViewModel internal constructor(
    tabBarViewModelDelegateImpl: TabsViewModel,
    observeListCounterUseCase: ObserveListCounterUseCase,
    val quateVelSettingsManager: QuateVelOnboardingPreferences,
    val determineOnboardingTypeUseCase: MemberLoginState,
    val eventTracker: EventTracker,
    val getMember: GetMemberUseCase,
    val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    internal val isSynoVexTrialMonthAvailableUseCase: SubscriptionAvailabilityChecker,
    val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    val isMemberLoggedInUseCase: IsMemberLoggedInUseCase,
    val isMessageCenterAvailableUseCase: IsMessageCenterAvailableUseCase,
    val isOrderModeUseCase: IsOrderModeUseCase,
    val isPremiumTrialAvailableUseCase: IsSubscriptionAvailableHolder,
    val isUserAllowedToBuyPremiumUseCase: PremiumAvailabilityChecker,
    val observeDeliverySlotUseCase: DeliverySlotHolderConsumer,
    observeMemberAuthEventsUseCase: ObserveMemberAuthEventsUseCase,
    observeGarleTroUseCase: GarleTroSource,
    val orderModeHelper: OrderModeHelper,
    val shouldShowConsentUseCase: ShouldShowConsentUseCase,
    shortcutHelper: AppDependencies,
) : ViewModel(), NavigationListener, StartIntentHelper.TabChangeListener, CoroutineScope,
    NavigationStackHandler.TabChangeListener, OrderModeListener {

    /**
     * This is a constant false, so openMyFavorites returns false without posting anything.
     */
    val isMyFavoritesTileEnabled: Boolean = false

    override val coroutineContext: CoroutineContext = AppDispatchers.main

    /**
     * asLiveData collects the counter flow only while this LiveData has active observers, so its
     * value stays null until something observes it.
     */
    val listCounter = observeListCounterUseCase().asLiveData()

    /**
     * Carries each routing decision. The routes write a new TabConfig here instead of navigating
     * themselves. In onNewIntent a plain Home config is written first and the intent's own route
     * is written after it.
     */
    val showActivationPage = SingleEventLiveData<TabConfig>()

    /**
     * Holds the latest isOrderMode() result. It is recomputed on auth events, later garleTro
     * states and delivery-slot emissions, and set directly by onOrderEntered, onOrderModeLeft and
     * onTabChanged. It starts as false until the init block reads isOrderMode().
     */
    val isConsentUseCaseEnabled = MutableLiveData(false)

    /**
     * Filled from the delegate's uiState through asLiveData, so tabList.value is null until an
     * observer is active and the first state arrives. Every route that reads it returns early in
     * that window instead of waiting.
     */
    val tabList: LiveData<List<TabItem>> = tabBarViewModelDelegateImpl.uiState.asLiveData()

    /**
     * Index of a tab to select, or NO_SELECTED_TAB_INDEX (-1) when none is pending. The routes
     * here only ever set it to 0, either directly or through notifyTabOpened(true), and nothing
     * here sets it back to -1.
     */
    var tabToBeSelected = NO_SELECTED_TAB_INDEX

    var shouldAlignTabBarToTop = false
    var shouldKeepSelectionOnTabBar = false
    /**
     * Read by onOrderEntered: while this is true, entering an order sets isConsentUseCaseEnabled
     * to false instead of true.
     */
    var fragmentOverUserHasLeftOrderMode = false
    var orderModeActivated = false
    var shouldHideTabBarVerticalSpace = false

    // First-load flags that TabActivity passes with a tab's selection: true until that tab is
    // selected once (Products again after a region change); forceRefresh marks a My List visit.
    var isReady = true
    var shouldShowDialog = true
    var shouldSync = true
    var shouldReopenTray = true
    var forceRefresh = false

    init {
        orderModeHelper.addListener(this)

        // ShortcutManager exists from API 25 (N_MR1). On older devices no shortcuts are published
        // and the version key is never written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val sessionPrefs = shortcutHelper.appSessionPrefs
            // The stored number works as a publish-once marker. A fresh install reads the default
            // 0, which differs from 49, so the shortcuts are built and published and 49 is stored;
            // later starts read 49 and skip the whole block. Changing the number in both places
            // republishes the shortcuts on the next start.
            if (sessionPrefs.preferences.getInt("shortcuts_version", 0) != 49) {
                val context = shortcutHelper.application
                // The !! turns a null system-service lookup into an exception during view model
                // construction, before any shortcut is built.
                val shortcutManager = ContextCompat.getSystemService(context, ShortcutManager::class.java)!!

                // The barcode and bonus intents target TabActivity directly. CLEAR_TOP removes
                // activities above an existing TabActivity, and the enum extra under
                // startIntentAction names which StartIntentHelper.StartIntentAction to run.
                val barcodeIntent = Intent(context, TabActivity::class.java)
                barcodeIntent.action = Intent.ACTION_VIEW
                barcodeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                barcodeIntent.putEnumExtra("startIntentAction",
                    StartIntentHelper.StartIntentAction.BARCODE_SCANNER
                )
                barcodeIntent.action = Intent.ACTION_VIEW
                // Each of the four builders passes through one of ShortcutRank1 to ShortcutRank4
                // before build(). Labels come from string resources and icons from the matching
                // icon helpers.
                val barcodeShortcut = ShortcutRank1.withRank(
                    BarcodeShortcutBuilder.createBuilder(context)
                        .setShortLabel(context.getString(2131951776))
                        .setIcon(ScannerIcon.create(context))
                        .setIntents(arrayOf(barcodeIntent))
                ).build()

                val bonusIntent = Intent(context, TabActivity::class.java)
                bonusIntent.action = Intent.ACTION_VIEW
                bonusIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                bonusIntent.putEnumExtra("startIntentAction",
                    StartIntentHelper.StartIntentAction.BONUS
                )
                bonusIntent.action = Intent.ACTION_VIEW
                val bonusShortcut = ShortcutRank2.withRank(
                    BonusShortcutBuilder.createBuilder(context)
                        .setShortLabel(context.getString(2131951777))
                        .setIcon(BonusIcon.create(context))
                        .setIntents(arrayOf(bonusIntent))
                ).build()

                // The my list and recipes intents come from StartIntentHelper factories. The
                // recipes intent is then given ACTION_VIEW, while the my list intent is used
                // exactly as the factory returns it.
                val myListIntent = StartIntentHelper.createMyListIntent(context)
                val myListShortcut = ShortcutRank3.withRank(
                    MyListShortcutBuilder.createBuilder(context)
                        .setShortLabel(context.getString(2131951780))
                        .setIcon(MyListIcon.create(context))
                        .setIntents(arrayOf(myListIntent))
                ).build()

                val recipesIntent = StartIntentHelper.createRecipesIntent(context)
                recipesIntent.action = Intent.ACTION_VIEW
                val recipesShortcut = ShortcutRank4.withRank(
                    CookingShortcutBuilder.createBuilder(context)
                        .setShortLabel(context.getString(2131951778))
                        .setIcon(RecipesIcon.create(context))
                        .setIntents(arrayOf(recipesIntent))
                ).build()

                // All four shortcuts are handed over in a single call, in the list order barcode,
                // bonus, my list, recipes.
                ShortcutPublisher.publishDynamicShortcuts(
                    shortcutManager,
                    listOf(barcodeShortcut, bonusShortcut, myListShortcut, recipesShortcut)
                )
                // The version is written only after publishing succeeds, so if building or
                // publishing throws, the next start tries again. apply() commits the edit
                // asynchronously.
                val editor = sessionPrefs.preferences.edit()
                editor.putInt("shortcuts_version", 49)
                editor.apply()
            }
        }

        // Seeds the value synchronously so it reflects the current order mode before any of the
        // flows below emit.
        isConsentUseCaseEnabled.value = isOrderModeUseCase.isOrderMode()

        // Every auth event recomputes the value from isOrderMode(); the event payload itself is
        // ignored. launchIn(viewModelScope) ends the collection when the view model is cleared.
        observeMemberAuthEventsUseCase.invoke(false)
            .onEach { isConsentUseCaseEnabled.value = isOrderModeUseCase.isOrderMode() }
            .launchIn(viewModelScope)

        // The current value is skipped, only later changes are handled
        observeGarleTroUseCase.garleTroHolder.garleTroState.drop(1)
            .onEach { isConsentUseCaseEnabled.value = isOrderModeUseCase.isOrderMode() }
            .launchIn(viewModelScope)

        // Unlike the garleTro flow, every delivery-slot emission is handled, including the first.
        // The emitted value is ignored and only triggers a fresh isOrderMode() read.
        viewModelScope.launch {
            observeDeliverySlotUseCase().collect {
                isConsentUseCaseEnabled.value = isOrderModeUseCase.isOrderMode()
            }
        }
    }

    /**
     * Called from handleIntent after routing. An intent from DeepLinkActivity returns without
     * asking shouldShowConsentUseCase. Otherwise, when consent is due, a config with DataConsent
     * as its only destination and no target tab is posted after the routing config.
     */
    private suspend fun showConsentIfNeeded(intent: Intent) {
        // A missing extra, or one that is not a Class, becomes null. Null never equals
        // DeepLinkActivity, so such intents go on to the consent check.
        val callingActivity = intent.getSerializableExtra("calling_activity_extra") as? Class<*>
        if (callingActivity == DeepLinkActivity::class.java) {
            return
        }
        if (shouldShowConsentUseCase.invoke()) {
            showActivationPage.value = TabConfig(
                mutableListOf(Destination.DataConsent),
                null, null, false, false, true
            )
        }
    }

    /**
     * Used for both GartaTec types. It targets Home, sets clearBackStack and passes the model
     * under arg_stamp_sharing_model, without adding any destination.
     */
    private fun gartaTecConfig(model: GartaTecModel): TabConfig.Builder {
        val builder = TabConfig.Builder(Home)
        builder.clearBackStack = true
        builder.data = bundleOf("arg_stamp_sharing_model" to model)
        return builder
    }

    /**
     * Only a null id is rejected. Any other id, 0 included, opens ProductDetail with no target
     * tab.
     */
    override fun openWithId(productId: Long?, shouldNotifyIntent: Boolean): Boolean {
        if (productId == null) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.ProductDetail(productId)),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    /**
     * Example: with shouldNotifyIntent false, the stack is Login, Welcome, MyAhPromotion and
     * tabToBeSelected is left alone. With true, the stack is MyAhPromotion alone and
     * tabToBeSelected becomes 0.
     */
    override fun openHome(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            buildList<Destination> {
                if (!shouldNotifyIntent) {
                    add(Destination.Login)
                    add(Destination.Welcome)
                }
                add(Destination.MyAhPromotion)
            },
            Home, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    /**
     * Returns false when premium cannot be bought. Otherwise a member who already has PREMIUM gets
     * PremiumStatus and anyone else gets PremiumCalculation. Unlike openPremiumPurchase, login is
     * not checked here.
     */
    override fun openPremium(shouldNotifyIntent: Boolean): Boolean {
        if (!isUserAllowedToBuyPremiumUseCase.isPremiumAvailable()) return false

        showActivationPage.value = TabConfig(
            buildList<Destination> {
                if (getMember.getMemberState().hasMembership(MembershipModel.PREMIUM)) {
                    add(Destination.PremiumStatus)
                } else {
                    add(Destination.PremiumCalculation)
                }
            },
            Home, null, true, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openWallet(shouldNotifyIntent: Boolean, shouldShowLogin: Boolean): Boolean {
        val isWalletEnabled = hasRegionFeatureUseCase(FeatureFlag.WALLET)
        // Wallet routing applies only when the region has the wallet feature. Otherwise false is
        // returned and the link is left to the caller.
        return if (isWalletEnabled) {
            // When isMemberLoggedIn() is false, the login page is opened instead of the wallet.
            if (isMemberLoggedInUseCase.isMemberLoggedIn()) {
                showActivationPage.value = TabConfig(
                    buildList<Destination> {
                        // Login is prepended only when no tab notification is requested and an
                        // explicit login is.
                        if (!shouldNotifyIntent && shouldShowLogin) {
                            add(Destination.Login)
                        }
                        add(Destination.Wallet)
                    },
                    Home, null, true, false, true
                )
                notifyTabOpened(shouldNotifyIntent)
            } else {
                openLogin(shouldNotifyIntent)
            }
            // The wallet branch and the login branch both count as handled, so true is returned
            // for either.
            true
        } else {
            false
        }
    }

    override fun openListItem(shouldNotifyIntent: Boolean): Boolean {
        val list = tabList.value ?: return false
        // firstOrNull picks the first Product item. If tabList holds none, false is returned and
        // nothing is posted.
        val productItem = list.firstOrNull { it is Product } ?: return false
        // The Favorites page is pushed only when isMemberLoggedIn() returns true. Otherwise only the
        // products tab opens.
        val builder = if (isMemberLoggedInUseCase.isMemberLoggedIn()) {
            TabConfig.Builder(productItem).apply { addDestination(Destination.FavoriteListsOverview) }
        } else {
            TabConfig.Builder(productItem)
        }
        showActivationPage.value = builder.build()
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    /**
     * Launched in viewModelScope, so the refresh is cancelled if the view model is cleared first.
     * No config is posted.
     */
    override fun refreshMember(silent: Boolean) {
        viewModelScope.launch {
            getMember.refresh(silent)
        }
    }

    /**
     * As in openWithId, only a null id is rejected. RecipeDetail receives false as its second
     * argument here.
     */
    override fun openRecipe(recipeId: Long?, shouldNotifyIntent: Boolean): Boolean {
        if (recipeId == null) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.RecipeDetail(recipeId, false)),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    /**
     * There is no notify flag, so tabToBeSelected is set to 0 unconditionally. openCampaign,
     * openDeliverySlot, openStores and others do the same.
     */
    override fun openOffers() {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Offers),
            Home, null, false, false, true
        )
        tabToBeSelected = 0
    }

    /**
     * Gated on the BONUS_CARD_QR region feature. A false result means nothing was posted.
     */
    override fun openSeldeNexQr(shouldNotifyIntent: Boolean): Boolean {
        if (!hasRegionFeatureUseCase(FeatureFlag.BONUS_CARD_QR)) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.SeldeNexQr),
            Home, null, true, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    /**
     * Only an empty id is rejected. A blank string such as " " still opens Campaign and selects
     * tab 0.
     */
    override fun openCampaign(campaignId: String): Boolean {
        if (campaignId.isEmpty()) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Campaign(campaignId)),
            null, null, false, false, true
        )
        tabToBeSelected = 0
        return true
    }

    override fun openLifestyleProfile(shouldNotifyIntent: Boolean): Boolean {
        // isLifestyleAvailable gates all four lifestyle routes in this class: profile, overview,
        // challenges and hub.
        if (!isLifestyleAvailable()) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.LifestyleProfile),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openFeedback(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Feedback),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    override fun openPaymentMethods() {
        // Login is stacked before PaymentMethods. Addresses, account, preferences, household,
        // family and subscription use the same Login-first pair.
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Login, Destination.PaymentMethods),
            Home, null, false, false, true
        )
    }

    override fun openProductScanner(shouldNotifyIntent: Boolean): Boolean {
        // Opens the scanner on the first Product tab item. Returns false when tabList has no value
        // yet or holds no Product.
        val list = tabList.value ?: return false
        val productItem = list.firstOrNull { it is Product } ?: return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.BarcodeScanner),
            productItem, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openAddresses() {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Login, Destination.Addresses),
            Home, null, false, false, true
        )
    }

    /**
     * A null model returns false before tabList is read. Nothing is stacked: the model reaches the
     * My List item only through a one-entry Bundle under arg_shared_my_list.
     */
    override fun openSharedMyList(shouldNotifyIntent: Boolean, model: MyListSharingModel?): Boolean {
        if (model == null) return false
        val list = tabList.value ?: return false
        val myListItem = list.firstOrNull { it is MyList } ?: return false
        val bundle = Bundle(1)
        bundle.putParcelable("arg_shared_my_list", model)
        showActivationPage.value = TabConfig(
            mutableListOf(),
            myListItem, bundle, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openShoppingList(shouldNotifyIntent: Boolean): Boolean {
        val list = tabList.value ?: return false
        // Uses the Home item found in tabList, not the Home used by other routes, so this route
        // fails with false while tabList is null.
        val homeItem = list.firstOrNull { it is Home } ?: return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.ShoppingList),
            homeItem, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    /**
     * Example: openOrderTab(2, false) stacks Login, Orders, OrderTab(2). openOrderTab(2, true)
     * stacks Orders, OrderTab(2) and sets tabToBeSelected to 0.
     */
    override fun openOrderTab(tabIndex: Int, shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            buildList<Destination> {
                if (!shouldNotifyIntent) {
                    add(Destination.Login)
                }
                add(Destination.Orders)
                add(Destination.OrderTab(tabIndex))
            },
            Home, null, true, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    override fun openSynoVexTrial(shouldNotifyIntent: Boolean) {
        // The trial check runs in a coroutine, so the config and notifyTabOpened follow only after
        // that check completes. If the view model is cleared first, nothing is posted.
        viewModelScope.launch {
            val hasTrial = isSynoVexTrialMonthAvailableUseCase()
            showActivationPage.value = TabConfig(
                mutableListOf(Destination.SynoVexOffer(hasTrial)),
                Home, null, true, false, true
            )
            notifyTabOpened(shouldNotifyIntent)
        }
    }

    override fun openAppInfo() {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.AppInfo),
            null, null, false, false, true
        )
    }

    /** The settings screen (`instellingen`) on the Home tab. */
    override fun openSettings() {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Settings),
            Home, null, false, false, true
        )
    }

    /** A theme page (a CMS page, `thema/<page>`) on the current tab. */
    override fun openThemePage(siteTarget: String?): Boolean {
        // A null target returns false. Any other string, empty included, goes to ZalbeBex as
        // given.
        if (siteTarget == null) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.ZalbeBex(siteTarget)),
            null, null, false, false, true
        )
        return true
    }

    override fun openNotifications(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.NotificationsSettings),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    /**
     * Selects the My List tab item with an empty stack. Returns false while tabList is null or
     * holds no MyList.
     */
    override fun openMyList(shouldNotifyIntent: Boolean): Boolean {
        val list = tabList.value ?: return false
        val myListItem = list.firstOrNull { it is MyList } ?: return false
        showActivationPage.value = TabConfig(
            mutableListOf(),
            myListItem, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openProductCategories(shouldNotifyIntent: Boolean): Boolean {
        val list = tabList.value ?: return false
        val productItem = list.firstOrNull { it is Product } ?: return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.ProductCategories),
            productItem, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openLifestyleOverview(shouldNotifyIntent: Boolean): Boolean {
        if (!isLifestyleAvailable()) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.LifestyleOverview),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openLink(link: String) {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.WebView(link)),
            null, null, false, false, true
        )
    }

    /**
     * openStartIntent calls this with false as its fallback, so the Home tab opens without
     * changing tabToBeSelected.
     */
    override fun openHomeTab(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            mutableListOf(),
            Home, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    override fun openSearchWithTerm(
        shouldNotifyIntent: Boolean,
        searchTerm: String?,
        data: ProductDeepLinkData?
    ): Boolean {
        // Only data is required. A null searchTerm is turned into an empty string, not rejected.
        if (data == null) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.SearchWithTerm(searchTerm ?: "", data)),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openInbox(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Inbox),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    /**
     * The map goes into a one-entry Bundle under add_multiple_products_data through
     * putSerializable. The My List item must be present in tabList or false is returned.
     */
    override fun addProductsToMyList(
        shouldNotifyIntent: Boolean,
        productsIdWithQuantity: HashMap<Long, Int>
    ): Boolean {
        val list = tabList.value ?: return false
        val myListItem = list.firstOrNull { it is MyList } ?: return false
        val bundle = Bundle(1)
        bundle.putSerializable("add_multiple_products_data", productsIdWithQuantity)
        showActivationPage.value = TabConfig(
            mutableListOf(),
            myListItem, bundle, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openLifestyleChallenges(shouldNotifyIntent: Boolean): Boolean {
        if (!isLifestyleAvailable()) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.LifestyleChallenges),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    /**
     * A null date is passed through to DeliverySlot unchanged.
     */
    override fun openDeliverySlot(date: LocalDate?) {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.DeliverySlot(date)),
            Home, null, false, false, true
        )
        tabToBeSelected = 0
    }

    override fun openLifestyleHome(shouldNotifyIntent: Boolean): Boolean {
        if (!isLifestyleAvailable()) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.LifestyleHub),
            Home, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    /**
     * skipTab true gives a null target tab instead of Bonus.
     */
    override fun openQuateVel(shouldNotifyIntent: Boolean, date: LocalDate?, skipTab: Boolean) {
        val tab = if (skipTab) null else Bonus
        // The onboarding destination takes the place of the regular one while
        // shouldShowQuateVelOnboarding() is true. The date goes to whichever destination is
        // chosen.
        val builder = if (quateVelSettingsManager.shouldShowQuateVelOnboarding()) {
            TabConfig.Builder(tab).apply { addDestination(Destination.QuateVelOnboarding(date)) }
        } else {
            TabConfig.Builder(tab).apply { addDestination(Destination.QuateVel(date)) }
        }
        showActivationPage.value = builder.build()
        notifyTabOpened(shouldNotifyIntent)
    }

    /**
     * The uri, null included, is handed to ProductList on the first Product tab item.
     */
    override fun openProductList(shouldNotifyIntent: Boolean, uri: Uri?): Boolean {
        val list = tabList.value ?: return false
        val productItem = list.firstOrNull { it is Product } ?: return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.ProductList(uri)),
            productItem, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    /**
     * Bonus tab with an empty stack. The next-week choice reaches the tab only through the
     * DEEP_LINK_KEY_SHOW_NEXT_WEEK bundle entry.
     */
    override fun openBonusNextWeek(shouldNotifyIntent: Boolean, showNextWeek: Boolean) {
        val bundle = bundleOf("DEEP_LINK_KEY_SHOW_NEXT_WEEK" to showNextWeek)
        showActivationPage.value = TabConfig(
            mutableListOf(),
            Bonus, bundle, true, true, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    /**
     * A null article id returns false; a non-null id is not checked further.
     */
    override fun openArticle(articleId: String?, shouldNotifyIntent: Boolean): Boolean {
        if (articleId == null) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Article(articleId)),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openPersonalisation(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Personalisation),
            Home, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    /**
     * Returns false only when the PURCHASE_STAMPS region feature is off. Otherwise true is
     * returned for each of the three branches below.
     */
    override fun openStamps(shouldNotifyIntent: Boolean): Boolean {
        if (!hasRegionFeatureUseCase(FeatureFlag.PURCHASE_STAMPS)) return false
        val member = getMember.getMemberState()
        // The check order matters. A DIGITAL_AH_STAMPS member goes to DorviRel on Home even if
        // B2B. A B2B customer without a consumer profile gets the error page, and everyone else
        // gets onboarding; both of these have no target tab.
        val builder = if (member.hasMembership(MembershipModel.DIGITAL_AH_STAMPS)) {
            TabConfig.Builder(Home).apply { addDestination(Destination.DorviRel) }
        } else if (!member.hasConsumerProfile && member.customerType == Member2.CustomerType.B2B) {
            TabConfig.Builder(null).apply { addDestination(Destination.DorviRelNotForB2bError) }
        } else {
            TabConfig.Builder(null).apply { addDestination(Destination.DorviRelOnboarding) }
        }
        showActivationPage.value = builder.build()
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openAccount() {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Login, Destination.Profile),
            Home, null, false, false, true
        )
    }

    override fun openStores() {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Stores),
            Home, null, false, false, true
        )
        tabToBeSelected = 0
    }

    /**
     * A logged-out member is sent through openLogin, which also calls notifyTabOpened, so the flag
     * is honoured on both paths.
     */
    override fun openVouchers(shouldNotifyIntent: Boolean) {
        if (isMemberLoggedInUseCase.isMemberLoggedIn()) {
            showActivationPage.value = TabConfig(
                mutableListOf(Destination.Vouchers),
                Home, null, true, false, true
            )
            notifyTabOpened(shouldNotifyIntent)
        } else {
            openLogin(shouldNotifyIntent)
        }
    }

    override fun openHousehold() {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Login, Destination.Household),
            Home, null, true, false, true
        )
        tabToBeSelected = 0
    }

    /**
     * Returns true even for null data, which is passed on to Taxonomy as is.
     */
    override fun openTaxonomy(data: TaxonomyProductListDeeplinkData?): Boolean {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Taxonomy(data)),
            null, null, false, false, true
        )
        tabToBeSelected = 0
        return true
    }

    override fun openSynoVex(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.SynoVexStatus),
            Home, null, true, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    /**
     * Requires a folder id, which reaches the Bonus tab under DEEP_LINK_KEY_FOLDER_ID with no
     * destinations stacked.
     */
    override fun openBonusFolder(folderId: String?, shouldNotifyIntent: Boolean): Boolean {
        if (folderId == null) return false
        val bundle = bundleOf("DEEP_LINK_KEY_FOLDER_ID" to folderId)
        showActivationPage.value = TabConfig(
            mutableListOf(),
            Bonus, bundle, true, true, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openCustomerService(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.CustomerService),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    /**
     * tabList is read before the id is checked. A laneId of 0 counts as missing. Example: 0L
     * returns false, while 42L with a Product item opens FenvoTia(42, false) on that item.
     */
    override fun openFenvoTia(laneId: Long?, shouldNotifyIntent: Boolean): Boolean {
        val list = tabList.value ?: return false
        val productItem = list.firstOrNull { it is Product }
        if (productItem == null || laneId == null || laneId == 0L) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.FenvoTia(laneId, false)),
            productItem, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    /**
     * Returns false and posts nothing while isMyFavoritesTileEnabled is false.
     */
    override fun openMyFavorites(): Boolean {
        if (!isMyFavoritesTileEnabled) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.MyFavorites),
            Home, null, false, false, true
        )
        tabToBeSelected = 0
        return true
    }

    /**
     * A null data returns false; otherwise ProductSearch opens with no target tab.
     */
    override fun openProductSearch(shouldNotifyIntent: Boolean, data: ProductDeepLinkData?): Boolean {
        if (data == null) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.ProductSearch(data)),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openPaymentResult(
        paymentId: String?,
        origin: PaymentOrigin?,
        paymentDetails: Map<String, String>
    ) {
        // The origin chooses the tab and any destination placed before the result page. Example:
        // BONUS_BOX gives Bonus with QuateVel(null) and then PaymentResult. A null or unlisted
        // origin gives Home with PaymentResult alone.
        val builder = when (origin) {
            PaymentOrigin.AH_MILES ->
                TabConfig.Builder(Home).apply { addDestination(Destination.QuateTec) }
            PaymentOrigin.BONUS_BOX ->
                TabConfig.Builder(Bonus).apply { addDestination(Destination.QuateVel(null)) }
            PaymentOrigin.PURCHASE_STAMPS ->
                TabConfig.Builder(Home).apply { addDestination(Destination.DorviRel) }
            PaymentOrigin.ORDERS ->
                TabConfig.Builder(Home).apply { addDestination(Destination.Orders) }
            else -> TabConfig.Builder(Home)
        }
        // PaymentResult is added after any origin destination, so it is always the last entry in
        // the list.
        builder.addDestination(Destination.PaymentResult(paymentId, paymentDetails))
        showActivationPage.value = builder.build()
    }

    override fun openPreferences() {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Login, Destination.Preferences),
            Home, null, false, false, true
        )
    }

    override fun openSynoVexOffer(shouldNotifyIntent: Boolean) {
        val member = getMember.getMemberState()
        // Checks run top-down. With the DELIVERY_BUNDLE region feature off, the stack is empty but
        // the Home config is still posted. Otherwise a logged-out user gets Login, a
        // DELIVERY_BUNDLE member gets SynoVexStatus, and the rest get SynoVexOffer with
        // member.isLoggedIn() as its argument.
        val destination: Destination? = if (!hasRegionFeatureUseCase(FeatureFlag.DELIVERY_BUNDLE)) {
            null
        } else if (!isMemberLoggedInUseCase.isMemberLoggedIn()) {
            Destination.Login
        } else if (member.hasMembership(MembershipModel.DELIVERY_BUNDLE)) {
            Destination.SynoVexStatus
        } else if (member.isLoggedIn()) {
            Destination.SynoVexOffer(true)
        } else {
            Destination.SynoVexOffer(false)
        }
        showActivationPage.value = TabConfig(
            buildList<Destination> {
                if (destination != null) {
                    add(destination)
                }
            },
            Home, null, true, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    /**
     * isConsentUseCaseEnabled becomes true unless fragmentOverUserHasLeftOrderMode is set, in
     * which case it becomes false.
     */
    override fun onOrderEntered(order: OrderList) {
        orderModeActivated = true
        isConsentUseCaseEnabled.value = !fragmentOverUserHasLeftOrderMode
    }

    /**
     * Shared fallback for openWallet, openVouchers, openPurchases and openSavings when
     * isMemberLoggedIn() is false.
     */
    override fun openLogin(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Login),
            Home, null, true, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    override fun openSubscription(
        shouldNotifyIntent: Boolean,
        subscriptionType: SubscriptionType,
        source: String?,
        variant: String?,
        referrer: String?
    ) {
        // Login always comes before Subscription. source, variant and referrer are passed through
        // as given, nulls included.
        showActivationPage.value = TabConfig(
            mutableListOf(
                Destination.Login,
                Destination.Subscription(subscriptionType, source, variant, referrer)
            ),
            Home, null, true, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    override fun openExternalIntent(uri: Uri) {
        val intent = UriIntents.create(uri)
        // When UriIntents.create gives null, nothing is posted and tabToBeSelected is untouched.
        if (intent != null) {
            showActivationPage.value = TabConfig(
                mutableListOf(Destination.UnknownDeepLinkIntent(intent)),
                null, null, false, false, true
            )
        }
    }

    override fun openPurchases(shouldNotifyIntent: Boolean) {
        if (isMemberLoggedInUseCase.isMemberLoggedIn()) {
            showActivationPage.value = TabConfig(
                mutableListOf(Destination.Purchases),
                Home, null, true, false, true
            )
            notifyTabOpened(shouldNotifyIntent)
        } else {
            openLogin(shouldNotifyIntent)
        }
    }

    override fun openPremiumPurchase(shouldNotifyIntent: Boolean, isTrial: Boolean): Boolean {
        // A false result means premium is not purchasable here and no config was posted.
        if (!isUserAllowedToBuyPremiumUseCase.isPremiumAvailable()) return false
        // When isMemberLoggedIn() is false, the login page is shown instead. Members who already have
        // premium get the status page, not the purchase page.
        val destination: Destination = if (!isMemberLoggedInUseCase.isMemberLoggedIn()) {
            Destination.Login
        } else if (getMember.getMemberState().hasMembership(MembershipModel.PREMIUM)) {
            Destination.PremiumStatus
        } else {
            Destination.PremiumPurchase(isTrial)
        }
        showActivationPage.value = TabConfig(
            mutableListOf(destination),
            Home, null, true, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openQuateTec() {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.QuateTec),
            Home, null, false, false, true
        )
        tabToBeSelected = 0
    }

    /**
     * Requires a Cooking item in tabList. Opens MyRecipes there and sets tabToBeSelected to 0
     * directly.
     */
    override fun openRecipeFavorites(): Boolean {
        val list = tabList.value ?: return false
        val cookingItem = list.firstOrNull { it is Cooking } ?: return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.MyRecipes),
            cookingItem, null, false, false, true
        )
        tabToBeSelected = 0
        return true
    }

    /**
     * Switches to the My List tab item with an empty stack. Returns quietly when tabList or the
     * item is missing, and never touches tabToBeSelected.
     */
    override fun onEvent() {
        val list = tabList.value ?: return
        val myListItem = list.firstOrNull { it is MyList } ?: return
        showActivationPage.value = TabConfig(
            mutableListOf(),
            myListItem, null, false, false, true
        )
    }

    override fun openReceipts(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.DigitalReceipts),
            Home, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    override fun openMessageCenter(shouldNotifyIntent: Boolean) {
        val destinations = mutableListOf<Destination>()
        // When the message center is unavailable, the Home config is still posted with an empty
        // stack but notifyTabOpened is skipped. In that case tabToBeSelected keeps its pending
        // value.
        if (isMessageCenterAvailableUseCase()) {
            destinations.add(Destination.Login)
            destinations.add(Destination.MessageCenter)
            notifyTabOpened(shouldNotifyIntent)
        }
        showActivationPage.value = TabConfig(
            destinations,
            Home, null, true, false, true
        )
    }

    override fun openOrderWithId(orderId: String?) {
        // The order detail destination takes the order's number: without one there is no order to open.
        val id = orderId?.toIntOrNull() ?: return
        // toIntOrNull also rejects values beyond Int range. "3000000000" exceeds 2147483647 and
        // returns before posting, while "123" opens ZalveLia(123).
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.ZalveLia(id)),
            Home, null, true, false, true
        )
    }

    override fun openHelp(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Help),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    /**
     * Builds a new Product() tab item instead of reading tabList, so this route works before
     * tabList has a value. Only a null laneId is rejected here; 0 is accepted.
     */
    override fun openFenvoTiaInProductsTab(laneId: Long?, shouldNotifyIntent: Boolean): Boolean {
        if (laneId == null) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.FenvoTia(laneId, true)),
            Product(), null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openGartaTec(shouldNotifyIntent: Boolean, model: GartaTecModel?): Boolean {
        if (model == null) return false
        // The when is used as a value, so it must cover every GartaTecType. Both types get the
        // same Home config from gartaTecConfig.
        val builder = when (model.type) {
            GartaTecType.RECEIVING -> gartaTecConfig(model)
            GartaTecType.GIFTING -> gartaTecConfig(model)
        }
        showActivationPage.value = builder.build()
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun onOrderModeLeft() {
        orderModeActivated = true
        isConsentUseCaseEnabled.value = false
    }

    /**
     * Login is stacked before Orders only when shouldNotifyIntent is false, as in openOrderTab.
     */
    override fun openOrders(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            buildList<Destination> {
                if (!shouldNotifyIntent) {
                    add(Destination.Login)
                }
                add(Destination.Orders)
            },
            Home, null, true, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    override fun openOrderDetail(orderId: Long?, isAlreadyHandled: Boolean): Boolean {
        // isAlreadyHandled true returns false with nothing posted.
        if (isAlreadyHandled) return false
        // A null id opens the Orders list and any other id opens OrderDetails. Both have no target
        // tab and no tab selection.
        val destination = if (orderId == null) Destination.Orders else Destination.OrderDetails(orderId)
        showActivationPage.value = TabConfig(
            mutableListOf(destination),
            null, null, false, false, true
        )
        return true
    }

    /**
     * Selecting the My List tab sets isConsentUseCaseEnabled to false. Other tabs leave it
     * unchanged.
     */
    override fun onTabChanged(tab: TabItem) {
        if (tab is MyList) {
            isConsentUseCaseEnabled.value = false
        }
    }

    override fun onCleared() {
        // Removes the listener added in init, so orderModeHelper stops calling back into a cleared
        // view model.
        orderModeHelper.removeListener(this)
    }

    override fun openPaymentStatus(paymentId: String?, paymentDetails: Map<String, String>) {
        // Unlike openPaymentResult, there is no origin here: the status page always opens on Home.
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.PaymentStatus(paymentId, paymentDetails)),
            Home, null, false, false, true
        )
    }

    override fun openProductsTab(shouldNotifyIntent: Boolean): Boolean {
        val list = tabList.value ?: return false
        val productItem = list.firstOrNull { it is Product } ?: return false
        // Selects the first Product tab item with an empty stack. Returns false while tabList is
        // null or holds no Product.
        showActivationPage.value = TabConfig(
            mutableListOf(),
            productItem, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openLoyaltyChallenge(shouldNotifyIntent: Boolean, challengeId: Int?) {
        val destinations = mutableListOf<Destination>()
        // A null challengeId, or the LOYALTY_CHALLENGE flag being off, still posts a Home config
        // with an empty stack and still calls notifyTabOpened.
        if (challengeId != null && isFeatureFlagEnabledUseCase(FeatureFlagEnum.LOYALTY_CHALLENGE)) {
            destinations.add(Destination.LoyaltyChallenge(challengeId))
        }
        showActivationPage.value = TabConfig(
            destinations,
            Home, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    override fun openPreviouslyBought(shouldNotifyIntent: Boolean): Boolean {
        val list = tabList.value ?: return false
        val productItem = list.firstOrNull { it is Product } ?: return false
        // Logged-out users get the Product tab without a PreviouslyBought destination. True is
        // returned either way.
        val builder = if (isMemberLoggedInUseCase.isMemberLoggedIn()) {
            TabConfig.Builder(productItem).apply { addDestination(Destination.PreviouslyBought()) }
        } else {
            TabConfig.Builder(productItem)
        }
        showActivationPage.value = builder.build()
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openFamily() {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Login, Destination.Family),
            Home, null, true, false, true
        )
        tabToBeSelected = 0
    }

    /**
     * Intents from DeepLinkActivity skip the onboarding decision. For other intents, Onboarding
     * wraps the whole intent in AppOnboarding instead of routing it now, and SkipOnboarding routes
     * it through StartIntentHelper.
     */
    fun handleIntent(startIntentHelper: StartIntentHelper, intent: Intent) {
        val callingActivity = intent.getSerializableExtra("calling_activity_extra") as? Class<*>
        if (callingActivity != DeepLinkActivity::class.java) {
            when (determineOnboardingTypeUseCase()) {
                OnboardingType.Onboarding -> {
                    showActivationPage.value = TabConfig(
                        mutableListOf(Destination.AppOnboarding(intent)),
                        null, null, false, false, true
                    )
                }
                OnboardingType.SkipOnboarding -> openStartIntent(startIntentHelper, intent)
            }
        } else {
            openStartIntent(startIntentHelper, intent)
        }
        // Launched after the routing branch has run. The consent config therefore follows whatever
        // routing config was posted, including the AppOnboarding one.
        viewModelScope.launch {
            showConsentIfNeeded(intent)
        }
    }

    /** A start intent that no route takes (a plain launch) opens the Home tab, so the shell always shows a tab. */
    private fun openStartIntent(startIntentHelper: StartIntentHelper, intent: Intent) {
        if (!startIntentHelper.processIntent(intent)) openHomeTab(false)
    }

    override fun openCoupons(shouldNotifyIntent: Boolean) {
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Coupons),
            Home, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
    }

    /**
     * Only true changes state, setting tabToBeSelected to 0. False leaves any pending value,
     * including NO_SELECTED_TAB_INDEX, as it was.
     */
    fun notifyTabOpened(notifyTabSelection: Boolean) {
        if (notifyTabSelection) {
            tabToBeSelected = 0
        }
    }

    /**
     * Both the code and uuid extras are required. Each missing one is logged separately and
     * returns false before anything is posted. Example: an intent with a code but no uuid logs the
     * UUID message and returns false.
     */
    override fun openMfaVerification(deeplinkIntent: Intent, shouldNotifyIntent: Boolean): Boolean {
        val code = deeplinkIntent.getStringExtra("code")
        if (code == null) {
            Logger.d("MFA code is missing from deeplink")
            return false
        }
        val uuid = deeplinkIntent.getStringExtra("uuid")
        if (uuid == null) {
            Logger.d("MFA UUID is missing from deeplink")
            return false
        }
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.Mfa(code, uuid)),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    fun openSearch(searchType: SearchType) {
        // Only product, recipe and store searches open a page; any other SearchType posts nothing
        // and returns silently. ProductSearch gets null data here, unlike in openProductSearch.
        val destination: Destination? = when (searchType) {
            SearchType.SEARCH_PRODUCTS -> Destination.ProductSearch(null)
            SearchType.SEARCH_RECIPES -> Destination.RecipeSearch
            SearchType.SEARCH_STORES -> Destination.StoreSearch
            else -> null
        }
        if (destination != null) {
            showActivationPage.value = TabConfig(
                mutableListOf(destination),
                null, null, false, false, true
            )
        }
    }

    override fun openScratchCampaign(campaignId: Long?, shouldNotifyIntent: Boolean): Boolean {
        // The flag is not queried when the id is null, because of short-circuit evaluation. Either
        // failure returns false.
        if (campaignId == null || !isFeatureFlagEnabledUseCase(FeatureFlagEnum.DIGITAL_SCRATCHING_CAMPAIGN)) {
            return false
        }
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.BelvaTra(campaignId)),
            null, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    override fun openSavings(shouldNotifyIntent: Boolean) {
        // Same login fallback as openVouchers and openPurchases. The Savings page itself is
        // reached only when isMemberLoggedIn() is true.
        if (isMemberLoggedInUseCase.isMemberLoggedIn()) {
            showActivationPage.value = TabConfig(
                mutableListOf(Destination.Savings),
                Home, null, true, false, true
            )
            notifyTabOpened(shouldNotifyIntent)
        } else {
            openLogin(shouldNotifyIntent)
        }
    }

    /**
     * True when the feature flag and the region feature are both on and
     * getMemberState().isLoggedIn() is true.
     */
    fun isLifestyleAvailable(): Boolean =
        isFeatureFlagEnabledUseCase(FeatureFlagEnum.LIFESTYLE) &&
            hasRegionFeatureUseCase(FeatureFlag.LIFESTYLE) &&
            getMember.getMemberState().isLoggedIn()

    override fun openPreviouslyBoughtList(
        shouldNotifyIntent: Boolean,
        data: PreviouslyBoughtDeeplinkData?
    ): Boolean {
        // Requires data. The data goes to PreviouslyBought on Home, whereas openPreviouslyBought
        // uses the Product tab item and passes no data.
        if (data == null) return false
        showActivationPage.value = TabConfig(
            mutableListOf(Destination.PreviouslyBought(data)),
            Home, null, false, false, true
        )
        notifyTabOpened(shouldNotifyIntent)
        return true
    }

    /**
     * Posts a plain Home config first, then runs the same path as a first launch. Whatever
     * handleIntent posts comes after it, so an intent that no route takes still ends on Home
     * through openStartIntent.
     */
    fun onNewIntent(startIntentHelper: StartIntentHelper, intent: Intent) {
        showActivationPage.value = TabConfig(
            mutableListOf(),
            Home, null, false, false, true
        )
        handleIntent(startIntentHelper, intent)
    }
}

/**
 * Initial value of tabToBeSelected. The routes here only set 0 and never return to this value.
 */
const val NO_SELECTED_TAB_INDEX = -1
