/*
 * Builds and injects the dependencies of the app's activities for one activity instance.
 * Long-lived objects come from providers and factory methods on appComponent; short-lived helpers
 * are built anew on each call by the create methods. A few per-activity objects come from
 * SwitchingProvider through ScopedCache or SingleCache wrappers. Several branches cast the wrapped
 * activity to a view or base type, so an injected activity must implement those types. The
 * fragment, view and view model builders hand this graph down to child components; viewModelKeys
 * lists the view models they may create.
 */
package app.di2

import accessibility.DefaultTouchExplorationState
import app.advertisement3.AdvertisementClickHandler
import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.analytics.appsflyer.AppsFlyerLinkParser
import app.analytics.appsflyer.AppsFlyerPreferences
import app.attributes.AttributeChecker
import barcodeusecase.BarcodeUseCase
import bubblesprefs.BubblesOnboardingPreferences
import checkinui.CheckInUiModule
import collectionchecks.SizeChecks
import com.google.android.gms.internal.ads.bd0
import com.google.common.collect.g_2
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import compat.CompatActivity
import dialog.ConflictMessageHandler
import app.compose2.ChromeCustomTabsLauncher
import login.BaseUrlResolver
import login.CustomTabsConfig
import discounts.DiscountFormatter
import pageentries.domain.GetFederatedUrlUseCase
import pageentries.domain.IsExpandShopUrlUseCase
import inject.ClassKeyMap
import inject.Consumer
import inject.ScopedCache
import inject.SingleCache
import app.navigation.launchers.MilesNavigator
import launchers.BubblesNavigator
import app.navigation.launchers.CardTypeIntentFactory
import app.navigation.launchers.NavigationDependencies
import launchers.OnboardingNavigator
import app.navigation.launchers.DorviRelLauncher
import app.shopping2.ListItemActionLauncher
import app.login.base.ReasonDialogFactory
import app.message.handlers.ActivityMessageHandler
import app.message.handlers.FragmentMessageHandler
import modules.ActivityModule
import app.oblanor.OblanorInitializer
import navigation.FragmentFactory
import app.tabs.FragmentManagerHolder
import nl.ah.appie.app.bonus.BonusDetailFromListActivity
import nl.ah.appie.app.mylist.SelectStoreForMyListSortingActivity
import nl.ah.appie.app.belbetor.BelbetorActivity
import nl.ah.appie.app.belbetor.scanner.BelbetorScannerActivity
import nl.ah.appie.app.splash.DeepLinkActivity
import nl.ah.appie.app.splash.SplashActivity
import nl.ah.appie.app.tabs.TabActivity
import nl.ah.appie.barcode.scanner.BarcodeActivity
import nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity
import nl.ah.appie.checkin.CheckInActivity
import nl.ah.appie.component.giftcard.presentation.GiftCardScanActivity
import nl.ah.appie.component.web.presentation.webview.ui.WebActivity
import nl.ah.appie.cooking.feature.bubbles.presentation.BubblesActivity
import nl.ah.appie.cooking.feature.component.teltelio.alternatives.AlternativeIngredientActivity
import nl.ah.appie.cooking.feature.recipe.builder.RecipeBuilderNavigationActivity
import nl.ah.appie.cooking.feature.recipe.details.RecipeDetailActivity
import nl.ah.appie.customerservice.webview.ui.CustomerServiceWebActivity
import nl.ah.appie.debitcardtokenization.presentation.enroll.DebitCardTokenizationEnrollmentActivity
import nl.ah.appie.synovex.popup.SynoVexPopupActivity
import nl.ah.appie.zalbebex.presentation.ZalbeBexActivity
import nl.ah.appie.framework.flutter.common.BaseEvteTroWrapperActivity
import nl.ah.appie.lifestyle.LifestyleFlutterActivity
import nl.ah.appie.login.LoginActivity
import nl.ah.appie.mycards.addcard.createandget.CreateAndGetSeldeNexActivity
import nl.ah.appie.mycards.addcard.createandset.CreateAndSetSeldeNexActivity
import nl.ah.appie.order.checkout.presentation.CheckOutActivity
import nl.ah.appie.product.details.ui.view.ProductDetailsComposeActivity
import nl.ah.appie.product.search.SearchActivity
import nl.ah.appie.product.search.ElleDorActivity
import nl.ah.appie.profile.verification.VerificationActivity
import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import nl.ah.appie.belbetor.completed.BelbetorCompletedActivity
import nl.ah.appie.belbetor.completed.BelbetorSurveyActivity
import nl.ah.appie.belbetor.discountoverview.DiscountOverviewActivity
import nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingActivity
import push.notification.NotificationCleanupManager
import checkout.completeorder.CompleteOrderUseCases
import bonus2.BonusOrderModeUseCase
import app.order2.OrderType
import webflow.partner.PartnerUriProvider
import provision.ProvisionChecks
import app.checkin.listeners.CheckInUiStateSaveableProvider
import scanner.ScannerPresenter
import scanner.ScannerView
import scannerprefs.ScannerPreferences
import appfeatures.SearchUrlFilterParser
import selfscancheckout.BelbetorPaymentHandler
import selfscanfeedback.BelbetorFeedback
import selfscanpayment.PaymentLauncher
import selfscanscanner.BelbetorScannerPresenter
import selfscanscanner.BelbetorScannerView
import listdomain.CurrentListHolder
import listdomain.GetCurrentListUseCase
import listdomain.UpdateShoppableQuantityUseCase
import shortcuts.ShortcutsManager
import app.deeplink2.NavigationStackHandler
import app.deeplink2.TabController
import stackhandling.StackHandler
import survey.SurveyHelper
import viewmodels.ViewModelFactories
import app.webflow.GetWebFlowUseCase
import app.analytics.events.WebflowEvent

/**
 * Activity-scoped dependency graph that injects the fields of the app's activities.
 */
class ActivityComponent(
    val appComponent: AppComponent,
    val activityRetainedComponent: ActivityRetainedComponent,
    val activityModule: ActivityModule,
    val checkInUiModule: CheckInUiModule,
    val activity: Activity,
) : AppComponentBase() {

    /**
     * Self reference handed to the fragment and view component builders so child graphs can reach
     * this component's providers and create methods.
     */
    val activityComponent: ActivityComponent = this

    /**
     * Id 0 selects the ScannerPresenter branch of SwitchingProvider.get, which casts the activity
     * to ScannerView; getScannerPresenter is the shown reader of this field.
     */
    val scannerPresenterProvider: Consumer<ScannerPresenter> =
        ScopedCache.wrap(SwitchingProvider(appComponent, this, 0))

    /**
     * Id 1 builds a BelbetorScannerPresenter and casts the activity to BelbetorScannerView;
     * injectBelbetorScannerActivity reads it alongside the plain scanner presenter.
     */
    val belbetorScannerPresenterProvider: Consumer<BelbetorScannerPresenter> =
        ScopedCache.wrap(SwitchingProvider(appComponent, this, 1))

    /**
     * Id 2 returns the activity itself as a FragmentActivity, or throws IllegalStateException if
     * it is not one. CheckIn, ActivityMessageHandler, ReasonDialogFactory and the conflict handler
     * in injectTabActivity all depend on it.
     */
    val fragmentActivityProvider: Consumer<FragmentActivity> =
        SingleCache.wrap(SwitchingProvider(appComponent, this, 2))

    /**
     * Not wrapped in a cache, so every get runs branch 3 again: it creates a new Oblanor, binds it
     * to the activity and starts its deployment interval. The provider itself, not an instance, is
     * passed to NavigationStackHandler.
     */
    val oblanorProvider: SwitchingProvider<Oblanor> = SwitchingProvider(appComponent, this, 3)

    /**
     * Id 4 builds an AccessibilityLifecycleObserver from the activity cast to CompatActivity.
     * injectTabActivity calls get without keeping the result.
     */
    val accessibilityLifecycleObserverProvider: Consumer<AccessibilityLifecycleObserver> =
        ScopedCache.wrap(SwitchingProvider(appComponent, this, 4))

    /**
     * Id 5 wraps the activity in a SurveyHelper; both Belbetor completed and checkout injectors
     * take it from here.
     */
    val surveyHelperProvider: Consumer<SurveyHelper> =
        ScopedCache.wrap(SwitchingProvider(appComponent, this, 5))

    /**
     * Id 6 builds a BelbetorPaymentHandler from the activity, the receipt repository, a fresh
     * PaymentLauncher and a screen tracker.
     */
    val belbetorPaymentHandlerProvider: Consumer<BelbetorPaymentHandler> =
        ScopedCache.wrap(SwitchingProvider(appComponent, this, 6))

    companion object {
        // Static entry point that builds a DorviRelLauncher from a component passed in, rather
        // than from this instance.
        @JvmStatic
        fun createDorviRelLauncher(component: ActivityComponent): DorviRelLauncher {
            // The onboarding navigator calls getStackHandler itself, so it may receive the
            // activity as its stack handler.
            val onboardingNavigator = component.createOnboardingNavigator()
            val appComponent = component.appComponent
            // Uses AppComponent's static fragment factory builder. Other methods here instead
            // construct FragmentFactory directly from an assignment use case.
            val fragmentFactory = AppComponent.createFragmentFactory(appComponent)
            val stackHandler = component.getStackHandler()
            val chromeCustomTabsLauncher = component.createChromeCustomTabsLauncher()
            val environment = appComponent.environmentProvider.get()
            val getWebFlowUseCase = AppComponent.createGetWebFlowUseCase(appComponent)
            val partnerUriProvider = PartnerUriProvider(environment, getWebFlowUseCase)
            val federatedEnvironment = appComponent.environmentProvider.get()
            val orderAccessUseCase = appComponent.createOrderAccessUseCase()
            val expandShopUrlsRepository = appComponent.expandShopUrlsRepositoryProvider.get()
            val isExpandShopUrlUseCase = IsExpandShopUrlUseCase(expandShopUrlsRepository)
            val getRegionUseCase = appComponent.createGetRegionUseCase()
            val getFederatedUrlUseCase = GetFederatedUrlUseCase(
                federatedEnvironment,
                orderAccessUseCase,
                isExpandShopUrlUseCase,
                getRegionUseCase
            )
            // The launcher receives only the navigator, the fragment factory and the stack handler
            // resolved at the top of the method.
            return DorviRelLauncher(onboardingNavigator, fragmentFactory, stackHandler)
        }
    }

    /**
     * Each inject method assigns fields on an already created activity. Every factory here is
     * built fresh per call, so two injections of the same activity do not share them.
     */
    override fun injectProductDetailsComposeActivity(productDetailsComposeActivity: ProductDetailsComposeActivity) {
        productDetailsComposeActivity.fragmentFactory = AppComponent.createFragmentFactory(appComponent)
        productDetailsComposeActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        productDetailsComposeActivity.stackHandler = getStackHandler()
    }

    /**
     * Intent factory plus the app-wide analytics tracker taken from its provider.
     */
    override fun injectLegacyQuateVelOnboardingActivity(onboardingActivity: LegacyQuateVelOnboardingActivity) {
        onboardingActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        onboardingActivity.analyticsTracker = appComponent.analyticsTrackerProvider.get()
    }

    /**
     * Needs only the store repository from the app graph.
     */
    override fun injectSelectStoreForMyListSortingActivity(selectStoreForMyListSortingActivity: SelectStoreForMyListSortingActivity) {
        selectStoreForMyListSortingActivity.storeRepository = appComponent.storeRepositoryProvider.get()
    }

    /**
     * The feedback object is new for each injection, while the session comes from the app-wide
     * provider. The survey helper goes through the id 5 provider.
     */
    override fun injectBelbetorCompletedActivity(belbetorCompletedActivity: BelbetorCompletedActivity) {
        belbetorCompletedActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        belbetorCompletedActivity.belbetorFeedback = BelbetorFeedback()
        belbetorCompletedActivity.belbetorSession = appComponent.belbetorSessionProvider.get()
        belbetorCompletedActivity.belbetorHelper = bd0()
        belbetorCompletedActivity.surveyHelper = surveyHelperProvider.get()
    }

    /**
     * The custom tabs launcher is built fresh by createChromeCustomTabsLauncher on each call.
     */
    override fun injectCustomerServiceWebActivity(customerServiceWebActivity: CustomerServiceWebActivity) {
        customerServiceWebActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        customerServiceWebActivity.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /**
     * Same pair of dependencies as the customer service web activity: an intent factory and a
     * fresh custom tabs launcher.
     */
    override fun injectDorviRelOnboardingActivity(dorviRelOnboardingActivity: DorviRelOnboardingActivity) {
        dorviRelOnboardingActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        dorviRelOnboardingActivity.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    override fun injectBelbetorSurveyActivity(belbetorSurveyActivity: BelbetorSurveyActivity) {
        belbetorSurveyActivity.oblanorInitializer = OblanorInitializer()
        // Builds a new Oblanor through branch 3, which requires the activity to be a
        // CompatActivity.
        belbetorSurveyActivity.oblanor = oblanorProvider.get()
    }

    /**
     * Only the fragment factory is injected.
     */
    override fun injectBonusDetailFromListActivity(bonusDetailFromListActivity: BonusDetailFromListActivity) {
        bonusDetailFromListActivity.fragmentFactory = AppComponent.createFragmentFactory(appComponent)
    }

    /**
     * Builds its own FragmentFactory from an assignment use case. It also needs the activity as a
     * FragmentActivity for the UI state saver.
     */
    override fun injectCheckInActivity(checkInActivity: CheckInActivity) {
        checkInActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        val assignmentUseCase = appComponent.createAssignmentUseCase()
        checkInActivity.fragmentFactory = FragmentFactory(assignmentUseCase)
        val fragmentActivity = fragmentActivityProvider.get()
        ProvisionChecks.checkProvided(fragmentActivity)
        // The saver is keyed by a fixed string, so state saved under that key is found again only
        // while the key stays unchanged.
        val uiStateSaveableProvider = CheckInUiStateSaveableProvider(
            fragmentActivity,
            "nl.ah.appie.checkin.CheckInUiStateSaveableProvider"
        )
        // The order type is reset to UNKNOWN before the activity receives the saver.
        uiStateSaveableProvider.orderType = OrderType.UNKNOWN
        checkInActivity.uiStateSaveableProvider = uiStateSaveableProvider
        checkInActivity.getRegionUseCase = appComponent.createGetRegionUseCase()
    }

    override fun injectSplashActivity(splashActivity: SplashActivity) {
        // SplashActivity and DeepLinkActivity get the same handler trio. The activity handler
        // requires a FragmentActivity, but the fragment handler does not.
        splashActivity.activityMessageHandler = createActivityMessageHandler()
        splashActivity.messageBoard = appComponent.messageBoardProvider.get()
        splashActivity.fragmentMessageHandler = createFragmentMessageHandler()
    }

    /**
     * Intent factory plus the user agent string from the app graph.
     */
    override fun injectWebActivity(webActivity: WebActivity) {
        webActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        webActivity.userAgent = appComponent.userAgentProvider.get()
    }

    /**
     * Mostly repositories from app-wide providers. The reason dialog factory and the fragment
     * message handler are built for this activity.
     */
    override fun injectLoginActivity(loginActivity: LoginActivity) {
        loginActivity.loginRepository = appComponent.loginRepositoryProvider.get()
        loginActivity.memberRepository = appComponent.memberRepositoryProvider.get()
        loginActivity.reasonDialogFactory = createReasonDialogFactory()
        loginActivity.messageBoard = appComponent.messageBoardProvider.get()
        loginActivity.regionRepository = appComponent.regionRepositoryProvider.get()
        loginActivity.fragmentMessageHandler = createFragmentMessageHandler()
    }

    override fun injectCreateAndSetSeldeNexActivity(createAndSetSeldeNexActivity: CreateAndSetSeldeNexActivity) {
        // Assigns the scanner key literal that each scanner-using injector sets next to
        // getScannerPresenter.
        createAndSetSeldeNexActivity.scannerKey = "AReDo52BCdPKF5owsjnCylkNWb4/228Jd0Qg0ss2gGsJSYuOEnFkOl190RN2LbxinU8U5uZc2CP2Eb8ljnMcGWNLZw6acv0ruy3ungR+/lXLKZcUbW6PZGxmjSSBaN5LDRVkFVsKmxHgBVDr1QTVfc48Obt0Z9uO2dBLeRn6RkXZyfOONDuA9F4pQHaC7e60ICsoyoVaoTJ2LhpCCduBuHZ3Q+1kBo7so0Z2LRnAFVsoyJi03d55Y6iHO4Wb3KY785fiNLu63zvS9UnXmC4DAKqjJkUBCy8JWuL2DC6JxXXwZZ0/f3wJlVRiB2ycaYqrBSQt0Tf0ayHpB3r+Ei+x6v35cOycIYpTxPcbCx9PUhVc1LyXzM8KTtVFpmgdo++k9Vn6n4P/ybHMf/SRtBrQB3pj0AZESsCYc3yiy1YJTplgXCPhgF9LohNneuesGGn7kT3Wu9YVN2A3UVkWmvfnyEBbaZlmAiMREQKW+cYp4hkyVINnMH99M5/ISuo1dE/9/8JKdZw9jIc4LhuD6CXutDMa1fGA2H3qCVapVhgT7pYp5eSuerJwd9jpn+O2gVsO05NyW7imfS1sWHmrpzJQT51Lwo37WSblnFW3ZI3Toj/Tgb7nmFKF70vuUD2uOSlJY6ChouqOf8kOoGIIdMwwAc9yv5H/kOKY9G2eXmgNmPKKfyHD9c3JevQvNUOg6XyBCUtzdNMaH6ayHtZik7nfpHShK6OCLMOinUcKaot9Ru9vT4fR9CAFNH1RMfsrGx2jCTAZXZjplEBMqttnLmzeeH3dNFXcnUb5Tv2VW1FaXCAjUla4DUEjU3olX/NItkEZSQ=="
        // Fails unless the activity implements ScannerView, because branch 0 casts it.
        createAndSetSeldeNexActivity.scannerPresenter = getScannerPresenter()
        createAndSetSeldeNexActivity.barcodeUseCase = createBarcodeUseCase()
    }

    /**
     * Seeded with the app and retained components only; unlike the fragment and view builders, it
     * gets no reference to this component.
     */
    override fun viewModelComponentBuilder(): ViewModelComponentBuilder {
        return ViewModelComponentBuilder(appComponent, activityRetainedComponent)
    }

    /**
     * Passes this component so fragments can use its activity-scoped providers.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
        return FragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponent)
    }

    /**
     * Wraps a fresh intent factory. RecipeDetailActivity is the shown user.
     */
    fun createAdvertisementClickHandler(): AdvertisementClickHandler {
        return AdvertisementClickHandler(appComponent.createActivityIntentFactory())
    }

    /**
     * Asks appComponent.createAssignmentUseCase twice: once to build the FragmentFactory and once
     * to pass directly to the navigator.
     */
    fun createQuateTecNavigator(): MilesNavigator {
        return MilesNavigator(
            appComponent.createActivityIntentFactory(),
            FragmentFactory(appComponent.createAssignmentUseCase()),
            getStackHandler(),
            appComponent.createAssignmentUseCase(),
            appComponent.createBonusRuleUseCase()
        )
    }

    /**
     * The onboarding preferences combine the order use case with the app-wide preferences store.
     */
    fun createBubblesNavigator(): BubblesNavigator {
        return BubblesNavigator(
            appComponent.createActivityIntentFactory(),
            BubblesOnboardingPreferences(
                appComponent.createOrderUseCase(),
                appComponent.preferencesStoreProvider.get()
            ),
            FragmentFactory(appComponent.createAssignmentUseCase()),
            getStackHandler()
        )
    }

    /**
     * New instance per call from the analytics tracker and an order use case; used by both
     * SeldeNex card injectors.
     */
    fun createBarcodeUseCase(): BarcodeUseCase {
        return BarcodeUseCase(
            appComponent.analyticsTrackerProvider.get(),
            appComponent.createOrderUseCase()
        )
    }

    /**
     * The analytics tracker feeds a WebflowEvent and the analytics use case feeds a
     * GetWebFlowUseCase. Both go into a new launcher together with a base URL resolver.
     */
    fun createChromeCustomTabsLauncher(): ChromeCustomTabsLauncher {
        val analyticsTracker = appComponent.analyticsTrackerProvider.get()
        val webflowEvent = WebflowEvent(analyticsTracker)
        appComponent.timeTravelOverridesProvider.get()
        val baseUrlResolver = BaseUrlResolver(null)
        val analyticsUseCase = appComponent.createAnalyticsUseCase()
        val getWebFlowUseCase = GetWebFlowUseCase(analyticsUseCase)
        return ChromeCustomTabsLauncher(webflowEvent, baseUrlResolver, getWebFlowUseCase)
    }

    /**
     * Takes the raw activity rather than fragmentActivityProvider, so this handler works for
     * activities that are not FragmentActivity.
     */
    fun createFragmentMessageHandler(): FragmentMessageHandler {
        val messageBoard = appComponent.messageBoardProvider.get()
        val analyticsTracker = appComponent.analyticsTrackerProvider.get()
        return FragmentMessageHandler(activity, messageBoard, analyticsTracker)
    }

    /**
     * Builds a new use case on every call. injectElleDorActivity calls it twice, so the list
     * holder and the quantity updater hold separate instances.
     */
    fun createGetCurrentListUseCase(): GetCurrentListUseCase {
        return GetCurrentListUseCase(
            appComponent.shoppingListRepositoryProvider.get(),
            appComponent.eventLoggerProvider.get()
        )
    }

    /**
     * Goes through fragmentActivityProvider, so it throws IllegalStateException when the activity
     * is not a FragmentActivity.
     */
    fun createActivityMessageHandler(): ActivityMessageHandler {
        return ActivityMessageHandler(
            fragmentActivityProvider.get(),
            appComponent.messageBoardProvider.get()
        )
    }

    /**
     * The order-completion use cases bundle the spinner state, shopping list use case and bonus
     * status use case. The stack handler may be the activity itself.
     */
    fun createListItemActionLauncher(): ListItemActionLauncher {
        return ListItemActionLauncher(
            CompleteOrderUseCases(
                appComponent.spinnerStateProvider.get(),
                appComponent.createShoppingListUseCase(),
                appComponent.createBonusStatusUseCase()
            ),
            getStackHandler(),
            FragmentFactory(appComponent.createAssignmentUseCase()),
            appComponent.createProductRepository()
        )
    }

    /**
     * Needs the FragmentActivity from the id 2 provider together with the app-wide message board.
     */
    fun createReasonDialogFactory(): ReasonDialogFactory {
        val fragmentActivity = fragmentActivityProvider.get()
        val messageBoard = appComponent.messageBoardProvider.get()
        return ReasonDialogFactory(fragmentActivity, messageBoard)
    }

    /**
     * Pairs the view model key set with a new builder, so view model factories can check a class
     * name before building from the app and retained graphs.
     */
    override fun viewModelFactoryFactory(): ViewModelFactories.FactoryFactory {
        val keys = viewModelKeys()
        val builder = ViewModelComponentBuilder(appComponent, activityRetainedComponent)
        return ViewModelFactories.FactoryFactory(keys, builder)
    }

    /** Prefers the activity itself as stack handler, else falls back to a new one. */
    fun getStackHandler(): StackHandler {
        // Built before the check, so the full navigation handler graph, including a custom tabs
        // launcher, is created on every call. This happens even when the activity is returned. For
        // example, an activity implementing StackHandler gets itself back, and the new handler is
        // dropped.
        val navigationStackHandler = createNavigationStackHandler()
        val activityStackHandler = activity as? StackHandler
        return activityStackHandler ?: navigationStackHandler
    }

    /**
     * Same trio as SplashActivity, plus the region repository.
     */
    override fun injectDeepLinkActivity(deepLinkActivity: DeepLinkActivity) {
        deepLinkActivity.activityMessageHandler = createActivityMessageHandler()
        deepLinkActivity.messageBoard = appComponent.messageBoardProvider.get()
        deepLinkActivity.fragmentMessageHandler = createFragmentMessageHandler()
        deepLinkActivity.regionRepository = appComponent.regionRepositoryProvider.get()
    }

    /**
     * TabController wraps the activity directly. Oblanor is passed as its unwrapped provider, so
     * an instance is created only when the handler calls get, and again on each further call.
     */
    fun createNavigationStackHandler(): NavigationStackHandler {
        return NavigationStackHandler(
            appComponent.createActivityIntentFactory(),
            BonusOrderModeUseCase(appComponent.clockProvider.get()),
            FragmentFactory(appComponent.createAssignmentUseCase()),
            CardTypeIntentFactory(appComponent.createActivityIntentFactory()),
            TabController(activity),
            AppComponent.createScreenTracker(appComponent),
            CustomTabsConfig(createChromeCustomTabsLauncher()),
            oblanorProvider
        )
    }

    /**
     * Gift card scanning uses the shared scanner presenter and key but no barcode use case.
     */
    override fun injectGiftCardScanActivity(giftCardScanActivity: GiftCardScanActivity) {
        giftCardScanActivity.scannerKey = "AReDo52BCdPKF5owsjnCylkNWb4/228Jd0Qg0ss2gGsJSYuOEnFkOl190RN2LbxinU8U5uZc2CP2Eb8ljnMcGWNLZw6acv0ruy3ungR+/lXLKZcUbW6PZGxmjSSBaN5LDRVkFVsKmxHgBVDr1QTVfc48Obt0Z9uO2dBLeRn6RkXZyfOONDuA9F4pQHaC7e60ICsoyoVaoTJ2LhpCCduBuHZ3Q+1kBo7so0Z2LRnAFVsoyJi03d55Y6iHO4Wb3KY785fiNLu63zvS9UnXmC4DAKqjJkUBCy8JWuL2DC6JxXXwZZ0/f3wJlVRiB2ycaYqrBSQt0Tf0ayHpB3r+Ei+x6v35cOycIYpTxPcbCx9PUhVc1LyXzM8KTtVFpmgdo++k9Vn6n4P/ybHMf/SRtBrQB3pj0AZESsCYc3yiy1YJTplgXCPhgF9LohNneuesGGn7kT3Wu9YVN2A3UVkWmvfnyEBbaZlmAiMREQKW+cYp4hkyVINnMH99M5/ISuo1dE/9/8JKdZw9jIc4LhuD6CXutDMa1fGA2H3qCVapVhgT7pYp5eSuerJwd9jpn+O2gVsO05NyW7imfS1sWHmrpzJQT51Lwo37WSblnFW3ZI3Toj/Tgb7nmFKF70vuUD2uOSlJY6ChouqOf8kOoGIIdMwwAc9yv5H/kOKY9G2eXmgNmPKKfyHD9c3JevQvNUOg6XyBCUtzdNMaH6ayHtZik7nfpHShK6OCLMOinUcKaot9Ru9vT4fR9CAFNH1RMfsrGx2jCTAZXZjplEBMqttnLmzeeH3dNFXcnUb5Tv2VW1FaXCAjUla4DUEjU3olX/NItkEZSQ=="
        giftCardScanActivity.scannerPresenter = getScannerPresenter()
    }

    /**
     * Reads through the ScopedCache wrapper around id 0 and runs ProvisionChecks.checkProvided on
     * the result before returning it.
     */
    fun getScannerPresenter(): ScannerPresenter {
        val presenter = scannerPresenterProvider.get()
        ProvisionChecks.checkProvided(presenter)
        return presenter
    }

    /**
     * A new DiscountFormatter per injection.
     */
    override fun injectDiscountOverviewActivity(discountOverviewActivity: DiscountOverviewActivity) {
        discountOverviewActivity.discountFormatter = DiscountFormatter()
    }

    /**
     * Uses an order use case and a stack handler that may be the activity itself;
     * createDorviRelLauncher reaches it through this method.
     */
    fun createOnboardingNavigator(): OnboardingNavigator {
        return OnboardingNavigator(
            appComponent.createActivityIntentFactory(),
            FragmentFactory(appComponent.createAssignmentUseCase()),
            getStackHandler(),
            appComponent.createOrderUseCase()
        )
    }

    /**
     * Only the static fragment factory is injected.
     */
    override fun injectSearchActivity(searchActivity: SearchActivity) {
        searchActivity.fragmentFactory = AppComponent.createFragmentFactory(appComponent)
    }

    /** Names of the view model classes available in this activity. */
    override fun viewModelKeys(): ClassKeyMap<Boolean> {
        // Validates the expected size before the builder is sized with it. 166 equals the number
        // of entries added below.
        SizeChecks.checkNonNegative(166, "expectedSize")
        val builder = g_2.a_2<String, Boolean>(166)
        // Every entry maps to true, so the map acts as a set of view model class names.
        val included = true
        // Keys are fully qualified class names as they stand; a view model missing from this list
        // is absent from the key map.
        builder.b("lJ.e", included)
        builder.b("ek.d", included)
        builder.b("wp.o", included)
        builder.b("In.d", included)
        builder.b("Uy.b", included)
        builder.b("MJ.b", included)
        builder.b("TF.p", included)
        builder.b("pq.f", included)
        builder.b("nl.ah.appie.barcode.scanner.g", included)
        builder.b("PJ.h", included)
        builder.b("Fl.a", included)
        builder.b("xl.s", included)
        builder.b("DB.j", included)
        builder.b("rI.c", included)
        builder.b("Ol.g", included)
        builder.b("jl.h", included)
        builder.b("ol.f", included)
        builder.b("dl.t", included)
        builder.b("pl.s", included)
        builder.b("vn.s", included)
        builder.b("eq.g", included)
        builder.b("pq.j", included)
        builder.b("nm.k", included)
        builder.b("AL.j", included)
        builder.b("lF.c", included)
        builder.b("Yl.m", included)
        builder.b("SF.f", included)
        builder.b("cG.e", included)
        builder.b("FI.g", included)
        builder.b("WF.k", included)
        builder.b("pq.p", included)
        builder.b("jp.h", included)
        builder.b("qp.t", included)
        builder.b("fp.x", included)
        builder.b("zp.j0", included)
        builder.b("Np.f", included)
        builder.b("RD.b", included)
        builder.b("nl.ah.appie.customerservice.webview.ui.g", included)
        builder.b("in.n", included)
        builder.b("gq.b", included)
        builder.b("nE.d", included)
        builder.b("pq.D", included)
        builder.b("tq.i", included)
        builder.b("jG.g", included)
        builder.b("pO.e", included)
        builder.b("Dq.i", included)
        builder.b("JB.f", included)
        builder.b("yN.a", included)
        builder.b("mr.m", included)
        builder.b("nl.ah.appie.welvenia.presentation.detail.c", included)
        builder.b("Dr.q", included)
        builder.b("Gr.f", included)
        builder.b("RK.C", included)
        builder.b("WK.i", included)
        builder.b("ZK.e", included)
        builder.b("bL.i", included)
        builder.b("Jr.w", included)
        builder.b("Pr.N", included)
        builder.b("gJ.e", included)
        builder.b("hq.e", included)
        builder.b("vG.i", included)
        builder.b("dn.c", included)
        builder.b("ho.d", included)
        builder.b("Ev.p", included)
        builder.b("Mv.q", included)
        builder.b("ML.d", included)
        builder.b("Ex.c0", included)
        builder.b("Bm.j", included)
        builder.b("FB.a0", included)
        builder.b("Io.h", included)
        builder.b("vL.f", included)
        builder.b("rC.m", included)
        builder.b("ZD.M", included)
        builder.b("UC.u", included)
        builder.b("nl.ah.appie.merge.order.b", included)
        builder.b("fD.g", included)
        builder.b("jD.l", included)
        builder.b("WB.u", included)
        builder.b("WG.h", included)
        builder.b("QN.o", included)
        builder.b("QN.y", included)
        builder.b("Jl.k", included)
        builder.b("Kl.m", included)
        builder.b("nl.ah.appie.quatevel.onboarding.a", included)
        builder.b("Il.n", included)
        builder.b("tI.e", included)
        builder.b("Tl.O", included)
        builder.b("Tl.S", included)
        builder.b("fG.s", included)
        builder.b("yE.y", included)
        builder.b("oG.C", included)
        builder.b("FE.i", included)
        builder.b("gG.g", included)
        builder.b("sG.f", included)
        builder.b("ZI.e", included)
        builder.b("xF.j", included)
        builder.b("PG.g", included)
        builder.b("nl.ah.appie.bralevik.overview.d", included)
        builder.b("qw.m", included)
        builder.b("pO.n", included)
        builder.b("mH.h", included)
        builder.b("rH.b", included)
        builder.b("yn.g", included)
        builder.b("yH.n", included)
        builder.b("yH.u", included)
        builder.b("bI.h", included)
        builder.b("lI.g", included)
        builder.b("Hn.m", included)
        builder.b("wI.C", included)
        builder.b("QJ.j", included)
        builder.b("uI.o", included)
        builder.b("kq.g", included)
        builder.b("aH.j", included)
        builder.b("aH.z", included)
        builder.b("nl.ah.appie.evlenia.presentation.onboarding.o", included)
        builder.b("sL.p", included)
        builder.b("uL.h", included)
        builder.b("wL.m", included)
        builder.b("DL.B", included)
        builder.b("lq.g", included)
        builder.b("eF.i", included)
        builder.b("Iw.x", included)
        builder.b("io.H", included)
        builder.b("Go.f", included)
        builder.b("Go.h", included)
        builder.b("ro.M", included)
        builder.b("po.k", included)
        builder.b("No.i", included)
        builder.b("Co.u", included)
        builder.b("JI.d", included)
        builder.b("MI.o", included)
        builder.b("xK.o", included)
        builder.b("Kx.d", included)
        builder.b("lJ.q", included)
        builder.b("Xr.k", included)
        builder.b("YI.m", included)
        builder.b("bJ.h", included)
        builder.b("Fk.o", included)
        builder.b("Hk.n", included)
        builder.b("nl.ah.appie.app.belbetor.d", included)
        builder.b("kL.s", included)
        builder.b("RJ.j", included)
        builder.b("Sw.n", included)
        builder.b("Pw.j", included)
        builder.b("Qw.o", included)
        builder.b("jK.g", included)
        builder.b("DG.i", included)
        builder.b("OK.s", included)
        builder.b("HK.m", included)
        builder.b("Kk.o", included)
        builder.b("LL.b", included)
        builder.b("LL.g", included)
        builder.b("LL.i", included)
        builder.b("cM.e", included)
        builder.b("Nk.z", included)
        builder.b("lI.z", included)
        builder.b("lI.F", included)
        builder.b("DJ.i", included)
        builder.b("nl.ah.appie.togo.presentation.g", included)
        builder.b("CK.t", included)
        builder.b("pq.O", included)
        builder.b("YA.v", included)
        builder.b("KN.m", included)
        builder.b("Sm.G", included)
        builder.b("Wm.j", included)
        builder.b("Vo.g", included)
        // The built map is wrapped in ClassKeyMap. When entries are added or removed, the 166 used
        // above should stay equal to the entry count.
        val map = builder.a()
        return ClassKeyMap(map)
    }

    /**
     * PaymentLauncher is built directly from the activity here, not through the id 6 payment
     * handler provider.
     */
    override fun injectBelbetorCheckoutActivity(belbetorCheckoutActivity: BelbetorCheckoutActivity) {
        belbetorCheckoutActivity.belbetorHelper = bd0()
        belbetorCheckoutActivity.belbetorFeedback = BelbetorFeedback()
        belbetorCheckoutActivity.surveyHelper = surveyHelperProvider.get()
        belbetorCheckoutActivity.paymentLauncher = PaymentLauncher(activity)
    }

    /**
     * The app-wide clock is injected alongside the intent factory.
     */
    override fun injectBelbetorActivity(belbetorActivity: BelbetorActivity) {
        belbetorActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        belbetorActivity.clock = appComponent.clockProvider.get()
    }

    /**
     * Same scanner wiring as CreateAndSetSeldeNexActivity: scanner key, shared scanner presenter
     * and a fresh barcode use case.
     */
    override fun injectCreateAndGetSeldeNexActivity(createAndGetSeldeNexActivity: CreateAndGetSeldeNexActivity) {
        createAndGetSeldeNexActivity.scannerKey = "AReDo52BCdPKF5owsjnCylkNWb4/228Jd0Qg0ss2gGsJSYuOEnFkOl190RN2LbxinU8U5uZc2CP2Eb8ljnMcGWNLZw6acv0ruy3ungR+/lXLKZcUbW6PZGxmjSSBaN5LDRVkFVsKmxHgBVDr1QTVfc48Obt0Z9uO2dBLeRn6RkXZyfOONDuA9F4pQHaC7e60ICsoyoVaoTJ2LhpCCduBuHZ3Q+1kBo7so0Z2LRnAFVsoyJi03d55Y6iHO4Wb3KY785fiNLu63zvS9UnXmC4DAKqjJkUBCy8JWuL2DC6JxXXwZZ0/f3wJlVRiB2ycaYqrBSQt0Tf0ayHpB3r+Ei+x6v35cOycIYpTxPcbCx9PUhVc1LyXzM8KTtVFpmgdo++k9Vn6n4P/ybHMf/SRtBrQB3pj0AZESsCYc3yiy1YJTplgXCPhgF9LohNneuesGGn7kT3Wu9YVN2A3UVkWmvfnyEBbaZlmAiMREQKW+cYp4hkyVINnMH99M5/ISuo1dE/9/8JKdZw9jIc4LhuD6CXutDMa1fGA2H3qCVapVhgT7pYp5eSuerJwd9jpn+O2gVsO05NyW7imfS1sWHmrpzJQT51Lwo37WSblnFW3ZI3Toj/Tgb7nmFKF70vuUD2uOSlJY6ChouqOf8kOoGIIdMwwAc9yv5H/kOKY9G2eXmgNmPKKfyHD9c3JevQvNUOg6XyBCUtzdNMaH6ayHtZik7nfpHShK6OCLMOinUcKaot9Ru9vT4fR9CAFNH1RMfsrGx2jCTAZXZjplEBMqttnLmzeeH3dNFXcnUb5Tv2VW1FaXCAjUla4DUEjU3olX/NItkEZSQ=="
        createAndGetSeldeNexActivity.scannerPresenter = getScannerPresenter()
        createAndGetSeldeNexActivity.barcodeUseCase = createBarcodeUseCase()
    }

    /**
     * Favorites come from appComponent, and the current list comes from two separate
     * GetCurrentListUseCase instances.
     */
    override fun injectElleDorActivity(elleDorActivity: ElleDorActivity) {
        elleDorActivity.currentListHolder = CurrentListHolder(createGetCurrentListUseCase())
        elleDorActivity.favoriteUseCase = appComponent.createFavoriteUseCase()
        appComponent.createAssignmentUseCase()
        elleDorActivity.updateShoppableQuantityUseCase =
            UpdateShoppableQuantityUseCase(createGetCurrentListUseCase())
    }

    /**
     * Takes two presenters, so this activity must implement both ScannerView and
     * BelbetorScannerView for the casts in branches 0 and 1 to succeed.
     */
    override fun injectBelbetorScannerActivity(belbetorScannerActivity: BelbetorScannerActivity) {
        belbetorScannerActivity.scannerKey = "AReDo52BCdPKF5owsjnCylkNWb4/228Jd0Qg0ss2gGsJSYuOEnFkOl190RN2LbxinU8U5uZc2CP2Eb8ljnMcGWNLZw6acv0ruy3ungR+/lXLKZcUbW6PZGxmjSSBaN5LDRVkFVsKmxHgBVDr1QTVfc48Obt0Z9uO2dBLeRn6RkXZyfOONDuA9F4pQHaC7e60ICsoyoVaoTJ2LhpCCduBuHZ3Q+1kBo7so0Z2LRnAFVsoyJi03d55Y6iHO4Wb3KY785fiNLu63zvS9UnXmC4DAKqjJkUBCy8JWuL2DC6JxXXwZZ0/f3wJlVRiB2ycaYqrBSQt0Tf0ayHpB3r+Ei+x6v35cOycIYpTxPcbCx9PUhVc1LyXzM8KTtVFpmgdo++k9Vn6n4P/ybHMf/SRtBrQB3pj0AZESsCYc3yiy1YJTplgXCPhgF9LohNneuesGGn7kT3Wu9YVN2A3UVkWmvfnyEBbaZlmAiMREQKW+cYp4hkyVINnMH99M5/ISuo1dE/9/8JKdZw9jIc4LhuD6CXutDMa1fGA2H3qCVapVhgT7pYp5eSuerJwd9jpn+O2gVsO05NyW7imfS1sWHmrpzJQT51Lwo37WSblnFW3ZI3Toj/Tgb7nmFKF70vuUD2uOSlJY6ChouqOf8kOoGIIdMwwAc9yv5H/kOKY9G2eXmgNmPKKfyHD9c3JevQvNUOg6XyBCUtzdNMaH6ayHtZik7nfpHShK6OCLMOinUcKaot9Ru9vT4fR9CAFNH1RMfsrGx2jCTAZXZjplEBMqttnLmzeeH3dNFXcnUb5Tv2VW1FaXCAjUla4DUEjU3olX/NItkEZSQ=="
        belbetorScannerActivity.scannerPresenter = getScannerPresenter()
        val presenter = belbetorScannerPresenterProvider.get()
        ProvisionChecks.checkProvided(presenter)
        belbetorScannerActivity.belbetorScannerPresenter = presenter
        belbetorScannerActivity.scanRules = appComponent.scanRulesProvider.get()
    }

    /**
     * The TabActivity must be a FragmentActivity (fragmentActivityProvider) and a CompatActivity
     * (the id 4 observer cast at the end). Without both it throws during injection.
     */
    override fun injectTabActivity(tabActivity: TabActivity) {
        tabActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        tabActivity.bubblesNavigator = createBubblesNavigator()
        tabActivity.quateTecLauncher = createQuateTecNavigator()
        tabActivity.dynamicLinkRepository = appComponent.dynamicLinkRepositoryProvider.get()
        tabActivity.intentMessageHandler = createActivityMessageHandler()
        tabActivity.reasonDialogFactory = createReasonDialogFactory()
        tabActivity.messageBoard = appComponent.messageBoardProvider.get()
        // A separate NavigationStackHandler from the one getStackHandler builds for
        // navigationDependencies below, so the two fields do not share an instance.
        tabActivity.navigationStackHandler = createNavigationStackHandler()
        val context = appComponent.applicationContextModule.context
        // The application context, not the activity, backs the notification cleanup manager.
        ProvisionChecks.checkProvided(context)
        tabActivity.notificationCleanupManager = NotificationCleanupManager(context)
        val fragmentActivity = fragmentActivityProvider.get()
        val messageBoard = appComponent.messageBoardProvider.get()
        // The conflict handler shares the FragmentActivity from the id 2 provider with the message
        // handlers above.
        tabActivity.orderMessageHandler = ConflictMessageHandler(fragmentActivity, messageBoard)
        tabActivity.regionRepository = appComponent.regionRepositoryProvider.get()
        tabActivity.fragmentMessageHandler = createFragmentMessageHandler()
        tabActivity.fragmentManagerHolder = FragmentManagerHolder(activity)
        val analyticsTracker = appComponent.analyticsTrackerProvider.get()
        val preferencesStore = appComponent.preferencesStoreProvider.get()
        // The AppsFlyer link parser reads its settings through preferences wrapped around the
        // app-wide preferences store.
        val appsFlyerPreferences = AppsFlyerPreferences(preferencesStore)
        val appsFlyerLinkParser = AppsFlyerLinkParser(appsFlyerPreferences)
        val searchUrlFilterParser = SearchUrlFilterParser()
        val paymentState = appComponent.paymentStateProvider.get()
        val attributeChecker = AttributeChecker()
        // ShortcutsManager combines the activity, the tracker, both URL parsers, the payment state
        // and an attribute checker.
        tabActivity.shortcutsManager = ShortcutsManager(
            activity,
            analyticsTracker,
            appsFlyerLinkParser,
            searchUrlFilterParser,
            paymentState,
            attributeChecker
        )
        val activityIntentFactory = appComponent.createActivityIntentFactory()
        val fragmentFactory = FragmentFactory(appComponent.createAssignmentUseCase())
        val stackHandler = getStackHandler()
        // Bundles a fresh intent factory, a fragment factory and the resolved stack handler for
        // navigation code that needs all three.
        tabActivity.navigationDependencies = NavigationDependencies(activityIntentFactory, fragmentFactory, stackHandler)
        appComponent.tabStateProvider.get()
        // The activity receives an initializer object rather than an Oblanor instance.
        tabActivity.initializeOblanorDelegate = OblanorInitializer()
        // Runs branch 4, which casts the activity to CompatActivity and builds the accessibility
        // observer.
        accessibilityLifecycleObserverProvider.get()
    }

    /**
     * Besides the scanner, the barcode activity gets a renderer from AppComponent and a fresh
     * custom tabs launcher.
     */
    override fun injectBarcodeActivity(barcodeActivity: BarcodeActivity) {
        barcodeActivity.scannerKey = "AReDo52BCdPKF5owsjnCylkNWb4/228Jd0Qg0ss2gGsJSYuOEnFkOl190RN2LbxinU8U5uZc2CP2Eb8ljnMcGWNLZw6acv0ruy3ungR+/lXLKZcUbW6PZGxmjSSBaN5LDRVkFVsKmxHgBVDr1QTVfc48Obt0Z9uO2dBLeRn6RkXZyfOONDuA9F4pQHaC7e60ICsoyoVaoTJ2LhpCCduBuHZ3Q+1kBo7so0Z2LRnAFVsoyJi03d55Y6iHO4Wb3KY785fiNLu63zvS9UnXmC4DAKqjJkUBCy8JWuL2DC6JxXXwZZ0/f3wJlVRiB2ycaYqrBSQt0Tf0ayHpB3r+Ei+x6v35cOycIYpTxPcbCx9PUhVc1LyXzM8KTtVFpmgdo++k9Vn6n4P/ybHMf/SRtBrQB3pj0AZESsCYc3yiy1YJTplgXCPhgF9LohNneuesGGn7kT3Wu9YVN2A3UVkWmvfnyEBbaZlmAiMREQKW+cYp4hkyVINnMH99M5/ISuo1dE/9/8JKdZw9jIc4LhuD6CXutDMa1fGA2H3qCVapVhgT7pYp5eSuerJwd9jpn+O2gVsO05NyW7imfS1sWHmrpzJQT51Lwo37WSblnFW3ZI3Toj/Tgb7nmFKF70vuUD2uOSlJY6ChouqOf8kOoGIIdMwwAc9yv5H/kOKY9G2eXmgNmPKKfyHD9c3JevQvNUOg6XyBCUtzdNMaH6ayHtZik7nfpHShK6OCLMOinUcKaot9Ru9vT4fR9CAFNH1RMfsrGx2jCTAZXZjplEBMqttnLmzeeH3dNFXcnUb5Tv2VW1FaXCAjUla4DUEjU3olX/NItkEZSQ=="
        barcodeActivity.scannerPresenter = getScannerPresenter()
        barcodeActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        barcodeActivity.barcodeRenderer = AppComponent.createBarcodeRenderer(appComponent)
        barcodeActivity.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /**
     * Only the static fragment factory is injected.
     */
    override fun injectZalbeBexActivity(zalbeBexActivity: ZalbeBexActivity) {
        zalbeBexActivity.fragmentFactory = AppComponent.createFragmentFactory(appComponent)
    }

    /**
     * Like the fragment builder, it passes this component down so views can use activity-scoped
     * providers.
     */
    override fun viewComponentBuilder(): ViewComponentBuilder {
        return ViewComponentBuilder(appComponent, activityRetainedComponent, activityComponent)
    }

    /**
     * Only a fresh intent factory is injected.
     */
    override fun injectCheckOutActivity(checkOutActivity: CheckOutActivity) {
        checkOutActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /**
     * This wrapper and the Flutter activities share the app-wide engine controller from its
     * provider.
     */
    override fun injectBaseEvteTroWrapperActivity(baseEvteTroWrapperActivity: BaseEvteTroWrapperActivity) {
        baseEvteTroWrapperActivity.flutterEngineController = appComponent.flutterEngineControllerProvider.get()
    }

    /**
     * Only the Flutter engine controller is injected.
     */
    override fun injectVerificationActivity(verificationActivity: VerificationActivity) {
        verificationActivity.flutterEngineController = appComponent.flutterEngineControllerProvider.get()
    }

    /**
     * Only a fresh intent factory is injected.
     */
    override fun injectAlternativeIngredientActivity(alternativeIngredientActivity: AlternativeIngredientActivity) {
        alternativeIngredientActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /**
     * Only a fresh intent factory is injected.
     */
    override fun injectDebitCardTokenizationEnrollmentActivity(debitCardTokenizationEnrollmentActivity: DebitCardTokenizationEnrollmentActivity) {
        debitCardTokenizationEnrollmentActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /**
     * Takes the shared engine controller plus a fresh intent factory.
     */
    override fun injectLifestyleFlutterActivity(lifestyleFlutterActivity: LifestyleFlutterActivity) {
        lifestyleFlutterActivity.flutterEngineController = appComponent.flutterEngineControllerProvider.get()
        lifestyleFlutterActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        AppComponent.createFragmentFactory(appComponent)
    }

    /**
     * The fragment factory comes from AppComponent's static builder.
     */
    override fun injectSynoVexPopupActivity(synoVexPopupActivity: SynoVexPopupActivity) {
        appComponent.analyticsTrackerProvider.get()
        synoVexPopupActivity.fragmentFactory = AppComponent.createFragmentFactory(appComponent)
    }

    /**
     * The fragment factory is built directly from an assignment use case, not through
     * AppComponent.createFragmentFactory.
     */
    override fun injectRecipeDetailActivity(recipeDetailActivity: RecipeDetailActivity) {
        recipeDetailActivity.advertisementClickHandler = createAdvertisementClickHandler()
        recipeDetailActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        recipeDetailActivity.fragmentFactory = FragmentFactory(appComponent.createAssignmentUseCase())
    }

    /**
     * Only a fresh intent factory is injected.
     */
    override fun injectChooseAlternativeProductActivity(chooseAlternativeProductActivity: ChooseAlternativeProductActivity) {
        chooseAlternativeProductActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /**
     * Same trio as ProductDetailsComposeActivity, except the fragment factory is built directly
     * from an assignment use case.
     */
    override fun injectBubblesActivity(bubblesActivity: BubblesActivity) {
        bubblesActivity.activityIntentFactory = appComponent.createActivityIntentFactory()
        bubblesActivity.fragmentFactory = FragmentFactory(appComponent.createAssignmentUseCase())
        bubblesActivity.stackHandler = getStackHandler()
    }

    /**
     * Only the static fragment factory is injected.
     */
    override fun injectRecipeBuilderNavigationActivity(recipeBuilderNavigationActivity: RecipeBuilderNavigationActivity) {
        recipeBuilderNavigationActivity.fragmentFactory = AppComponent.createFragmentFactory(appComponent)
    }

    /** Creates the activity-scoped dependency registered under [id]. */
    class SwitchingProvider<T>(
        val appComponent: AppComponent,
        val activityComponent: ActivityComponent,
        val id: Int
    ) : Consumer<T> {
        /**
         * Each branch casts its result to T unchecked, so a provider's type parameter must match
         * its id. For example, id 0 must be declared as Consumer<ScannerPresenter>.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Dispatches on the id given at construction; any id outside 0 to 6 throws
            // AssertionError carrying the id.
            return when (id) {
                0 -> {
                    // The presenter gets the application context, while its view is the activity
                    // itself.
                    val context = appComponent.applicationContextModule.context
                    ProvisionChecks.checkProvided(context)
                    val preferencesStore = activityComponent.appComponent.preferencesStoreProvider.get()
                    val scannerPreferences = ScannerPreferences(preferencesStore)
                    val activity = activityComponent.activity
                    // A hard cast, so a non-ScannerView activity fails here with
                    // ClassCastException.
                    val scannerView = activity as ScannerView
                    ProvisionChecks.checkProvided(scannerView)
                    ScannerPresenter(context, scannerPreferences, scannerView) as T
                }

                1 -> {
                    // The scan repository comes from AppComponent's static builder; the scan rules
                    // come from the app-wide provider that injectBelbetorScannerActivity also
                    // reads.
                    val scanRepository = AppComponent.createScanRepository(appComponent)
                    val scanRules = appComponent.scanRulesProvider.get()
                    val activity = activityComponent.activity
                    val scannerView = activity as BelbetorScannerView
                    ProvisionChecks.checkProvided(scannerView)
                    BelbetorScannerPresenter(scanRepository, scanRules, scannerView) as T
                }

                2 -> {
                    val activity = activityComponent.activity
                    // A failed cast is rethrown as IllegalStateException naming the activity, with
                    // the original exception kept as the cause.
                    val fragmentActivity = try {
                        activity as FragmentActivity
                    } catch (e: ClassCastException) {
                        throw IllegalStateException("Expected activity to be a FragmentActivity: $activity", e)
                    }
                    ProvisionChecks.checkProvided(fragmentActivity)
                    fragmentActivity as T
                }

                3 -> {
                    val activity = activityComponent.activity
                    // require throws IllegalArgumentException when the activity is not a
                    // CompatActivity, before any Oblanor is created.
                    require(activity is CompatActivity)
                    val oblanor = Oblanor()
                    // Errors while binding the activity or starting the interval are logged and
                    // printed, not rethrown. The Oblanor is returned either way.
                    try {
                        oblanor.activity = activity
                        // The with block puts the Oblanor companion in scope so
                        // startDeploymentOnInterval can be called on the new instance.
                        with(Oblanor) { oblanor.startDeploymentOnInterval() }
                        logging(
                            "Oblanor.kt",
                            "Oblanor SDK has been constructed from an Activity, initialising get deployment interval..."
                        )
                    } catch (e: Exception) {
                        Log.d(
                            "Oblanor.kt",
                            "Error occurred during the construction of Oblanor.kt (with AppCompatActivity), check following stacktrace."
                        )
                        e.printStackTrace()
                    }
                    oblanor as T
                }

                4 -> {
                    val activity = activityComponent.activity
                    // Touch exploration state reads from the application context, while the
                    // observer itself is tied to the activity.
                    val context = activityComponent.appComponent.applicationContextModule.context
                    ProvisionChecks.checkProvided(context)
                    val touchExplorationState = DefaultTouchExplorationState(context)
                    // A hard cast to CompatActivity, so this branch also fails with
                    // ClassCastException for other activity types.
                    AccessibilityLifecycleObserver(activity as CompatActivity, touchExplorationState) as T
                }

                5 -> {
                    val activity = activityComponent.activity
                    // The activity is the helper's only input.
                    SurveyHelper(activity) as T
                }

                6 -> {
                    val activity = activityComponent.activity
                    val receiptRepository = appComponent.belbetorReceiptRepositoryProvider.get()
                    // The activity reaches the payment handler twice: directly and inside a new
                    // PaymentLauncher.
                    val paymentLauncher = PaymentLauncher(activityComponent.activity)
                    val screenTracker = AppComponent.createScreenTracker(appComponent)
                    BelbetorPaymentHandler(activity, receiptRepository, paymentLauncher, screenTracker) as T
                }

                else -> throw AssertionError(id)
            }
        }
    }

    class Defaults {
        companion object {
            const val DEFAULT_VALUE = 0
        }
    }
}
