package app.di2

import androidx.fragment.app.Fragment
import app.analytics.events.WebflowEvent
import app.callbacks.ComponentMarker
import app.compose.state.ComposeMarker
import app.compose2.ChromeCustomTabsLauncher
import app.fragment.base.ComponentHolder
import app.fragment.insets.FragmentInsetsListener
import app.hilt2.FragmentInjector as IngredientsInjector
import analytics.AnalyticsManager
import availability.NotificationFeatureAvailabilityHelper
import app.region.FeatureRegionMap
import notifications.EmailAndSmsNotificationsFragment
import notifications.NotificationsInjector
import profile.presentation.FragmentInjector as ProfileInjector
import app.settings.ui.SettingsInjector
import app.terms.InjectorEntryPoint as AboutInjector
import app.terms.analytics.AboutAnalyticsManager
import app.profile.settings.FragmentComponentInjector as ProfileSettingsInjector
import app.hilt2.IngredientsFragment
import app.login.base.FragmentInjector as ReasonDialogInjector
import app.login.base.ReasonDialogFragment
import app.myorders.detail.DetailFragmentComponent
import app.myorders.detail.PrivacyConsentDialogFragment
import app.myorders.detail.PrivacyConsentUiStateSaveable
import app.tracking4.EventTrackerHolder
import app.webflow.GetWebFlowUseCase
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import login.BaseUrlResolver
import notificationsettings.FragmentInjector as PushNotificationSettingsInjector
import notificationsettings.PushNotificationSettingsFragment
import onboarding.FragmentInjector as TermsInjector
import onboarding.HostInjector as OnboardingPagerInjector
import onboarding.OnboardingPagerFragment
import onboarding.OnboardingUiStateSaveable
import onboarding.TermsAndConditionsFragment
import app.util3.ContextCheck
import app.brivalio.BrivaLioFragment
import app.brivalio.FragmentInjector as BrivaLioInjector
import reopen.order.BelbetorActivity.Injector as ReopenNotPossibleInjector
import app.seldenex.benefits.ComponentInjector as SeldeNexBenefitsInjector
import app.seldenex.benefits.SeldeNexBenefitsFragment
import app.hilt5.FragmentInjector as MemberErrorFixerInjector
import app.hilt5.MemberErrorFixerFragment
import reopen.order.ReopenNotPossibleDialog
import app.premium.promo.FragmentInjector as PremiumPromoInjector
import app.premium.promo.PremiumPromoFragment
import settings.SettingsDataStore
import app.fragment2.FragmentInjector as GarleTroOrderMenuInjector
import app.fragment2.GarleTroOrderMenuFragment
import app.hilt.ComponentHolder as RegionSelectionComponent
import app.hilt4.FragmentInjector as OptionsDialogInjector
import app.hilt4.OptionsDialogFragment
import app.hilt6.FragmentInjector as ComposeSheetInjector
import app.injection.FlutterEngineBaseFragment
import androidx.appcompat.app.AppCompatActivity
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import dagger.internal.DoubleCheck
import javax.inject.Provider
import premium.status.PremiumCancelFragment
import lifestyle.LifestyleHubFragment
import app.injection.FragmentInjector as FlutterEngineInjector
import app.giftcard.ui.Alternative as ProductBundleInjector
import app.giftcard.ui.ProductBundleFragment
import app.selnonia.DialogInjector as SelnoNiaInjector
import app.selnonia.FragmentInjector as SynoVexSalesInjector
import app.selnonia.SelnoNiaFragment
import app.selnonia.SynoVexSalesFragment
import app.ui.fragment.ActivityInjector as SynoVexStatusInjector
import app.ui.fragment.SynoVexStatusFragment
import app.tabs.FragmentInjector as ListTabInjector
import app.tabs.ListTabScreenFactory
import app.ui.hilt.FragmentInjector as PersonalOffersInjector
import app.ui.hilt.OnboardingEnablePersonalOffersFragment
import app.recipe.ui3.CookingHomeFragment
import app.recipe.ui3.FragmentInjector as CookingHomeInjector
import app.cooking.base.FragmentInjector as RecipeDetailsInjector
import app.cooking.base.RecipeDetailsFragment
import app.advertisement3.AdvertisementClickHandler
import app.garletro.GarleTroSelector
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsCampaignAssignedUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import androidx.lifecycle.lifecycleScope

/**
 * The component of one Hilt fragment, written as plain code: it injects the fragments whose bases
 * cast it to their injector (the privacy consent dialog, the logout reason dialog, the data consent dialog, which injects
 * nothing, the ingredient search, the stamps booster dialog and the received shared list's sheet, which inject nothing either, the push notification settings, the onboarding pager and its terms page) from the application's component; the fragments'
 * view models come from [ViewModelComponent].
 */
class FragmentComponent(
    val appComponent: AppComponent,
    val fragment: Fragment,
) : dagger.hilt.android.components.FragmentComponent, GeneratedComponent, DetailFragmentComponent, ReasonDialogInjector, IngredientsInjector,
    PushNotificationSettingsInjector, OnboardingPagerInjector, TermsInjector, BrivaLioInjector, ReopenNotPossibleInjector, ComposeMarker, ComponentMarker, ComponentHolder,
    ProfileInjector, NotificationsInjector, app.belbetor.ui.FragmentComponent, SettingsInjector, AboutInjector,
    ProfileSettingsInjector,
    DefaultViewModelFactories.FragmentEntryPoint, SeldeNexBenefitsInjector, PremiumPromoInjector, MemberErrorFixerInjector, GarleTroOrderMenuInjector,
    RegionSelectionComponent, OptionsDialogInjector, FlutterEngineInjector,
    SynoVexSalesInjector, SelnoNiaInjector, SynoVexStatusInjector /* the subscription flow screens */,
    CookingHomeInjector /* the cooking tab's root */,
    RecipeDetailsInjector /* the recipe detail screen */,
    app.ui.hilt2.FragmentInjector /* the week menu */,
    app.hilt.fragment3.FragmentInjector /* the recipe search */,
    app.cookbook.FragmentInjector /* the cookbook category overview */,
    app.spotlight.FragmentEntryPoint /* the celebration overlay injects nothing */,
    ComposeSheetInjector /* the title-and-body sheet injects nothing */,
    ProductBundleInjector.Injector,
    app.selnonia.BottomSheetInjector,
    app.welvenia.handlers.ViewInjector,
    app.hilt3.FragmentInjector /* the wallet landing (wallet/WalletFragment) */,
    slot.selector.FragmentEntryPoint /* the slot selector (calendar/DateSelectionFragment) injects nothing */,
    app.consent4.CardType /* the check-in newsletter form (ConsentFragment) injects nothing */,
    app.hilt.fragment4.FragmentComponent /* the delivery method sheet (RenbenorMethodsFragment) injects nothing */,
    garletro.selector.FragmentInjector /* the order-mode sheet */,
    torteto.TorteToInjector /* the unavailable products' step */,
    ListTabInjector, PersonalOffersInjector,
    app.giftcard.inject.ComponentInjector, myorders.overview.BaseFragment.Injector, reopen.order.Alternative.Injector,
    app.mylist.view.ViewInjector /* the my list tab root injects nothing */,
    app.mylist.view.FragmentInjector /* my list's remove crossed-off confirmation */,
    checkout.orderoverview.faq.FragmentComponentEntryPoint, app.videoplayer.HiltEntryPoint /* the payment FAQ and its video player inject nothing */,
    app.fragments.hilt.ListFragmentComponent,
    app.gifting.optin.FragmentInjectorEntryPoint /* the stamp request's transfer dialog injects nothing */,
    app.fragments.hilt.FragmentInjector /* the sub-taxonomy screen */,
    app.fragments.hilt.HostInjector /* a sub-taxonomy's product list */,
    app.hilt.fragment2.FragmentInjector /* my list's scan task sheet */,
    app.hilt.ui.DialogInjector /* the self-scan trip's start confirmation */,
    app.richcontent.ScreenInjector /* a flex page's rich content page */,
    app.home2.MfaFragmentInjector /* the Home tab's root */,
    app.elledor.FragmentInjector /* the product search */,
    magazine.FragmentInjector, oblavik.magazines.ComponentInjector /* the recipe magazine page and the magazines overview */,
    app.screens.ChildInjector, app.screens.FragmentInjectorLegacy /* the Compose product page */,
    pdp.ProductDetailFragmentInjector /* the legacy product page */,
    app.rensatia.FlexPageInjector /* the flex page */,
    app.bonus4.BaseTalmeVioFragment.Injector, bonus4.TalmeVioFragment.Injector, alvovan.FragmentInjector /* the Bonus tab's screens */,
    app.bonus.category.BaseBonusCategoryFragment.Injector, app.evmetix.FragmentInjector /* a bonus category page; the bonus categories overview */,
    app.ui.wrappers2.WrapperInjector /* the order overview's payment disclaimer sheet */,
    app.zalvelia.details.FragmentInjector /* an order's cost overview */,
    app.richcontent.DialogInjector, app.hilt.internal.ComponentInjector /* the rich content and offer activation sheets */,
    app.mycards.addcard.ComponentInjector, app.mycards.base.CydeToBase.Injector /* the manual loyalty card entries */,
    app.elledor.ComponentInjector /* the search activities' product list */,
    app.home.myahlane.ComponentInjector /* the member's overview */,
    app.hilt.fragment.HiltInjectable /* the stamp transfer sheet injects nothing */,
    app.velsario.overview.FragmentInjector, app.common.ComponentMarker /* the campaign's stamps overview; a campaign product's details injects nothing */,
    app.belbetor.ui.FragmentInjector, app.belbetor.ui.EntryPointMarker /* the store list; the store search injects nothing */,
    app.ui.fragment.FragmentInjector /* the delivery bundle's settings */,
    app.favorites.overview.FragmentInjector /* the favourite lists overview */,
    app.home.pelnetro.FragmentInjector /* the delivery discounts page of Home's free delivery lane */,
    favorites.list.AppComponent.Injector /* a favourite list's detail */,
    taxonomy.TaxonomyProductListBase.Injector /* a shelf's product list */,
    previouslybought.PreviouslyBoughtBase.Injector, brandpage.BrandPageBase.Injector /* the previously bought products, a brand page */,
    app.ui.sheets.SheetInjector /* the brand sheet */,
    app.favorites.signin.FragmentInjector /* the previously bought products with their sign-in states */,
    app.mylist.ui.GeneratedComponent /* My List's clear-list confirmation injects nothing */,
    app.receipt.FragmentInjector, telnorel.BaseFragment.Injector, fragment.BaseFragment.Injector, app.talvirix.BottomSheetInjector /* the paper receipt flow screen, the digital receipts list and detail, the loyalty card flow */,
    orderdetail.FragmentInjector /* an order's status and details */,
    app.tortalin.presentation.FragmentInjector /* the savings campaign opt-in dialog */,
    teltelio.FragmentInjector /* the recipe's ingredients sheet */,
    app.ui.compose.FragmentInjectorManager /* the loyalty campaign's product overview */,
    pickup.map.FragmentComponent, pickup.map.FragmentCallbacks, pickup.map.HostComponent /* the pickup point tabs, their list and map */,
    orderoverview.BaseFragment.Injector /* the checkout's order overview */,
    velsario.ContentImageVariants.Injector /* the loyalty campaign screen */,
    app.order.completed.Alternative.Injector /* the checkout's order completed step */,
    app.checkout.payment2.FragmentInjector /* the payment method sheet */,
    app.hilt.fragments.HiltInjector /* a stamp program's transactions */,
    app.cards.connected.BaseBottomSheetFragment.Injector /* a card's delete sheet */,
    Xr.BaseScratchedOfferSegmentFragment.Injector, app.belvatra.card.ComponentInterface /* a won offer group's products; the scratch card dialog injects nothing */,
    app.hilt.fragments2.HiltInjectable /* the card issuer selection injects nothing */,
    app.counter.HiltComponentMarker /* the checkout's stamp booklets sheet injects nothing */,
    app.cards.connected.ScreenViewFragment.Injector /* the connected cards route */,
    solnoto.Alternative.Injector /* the debit card push enrollment's confirmation */,
    messagecenter.InjectionEntryPoint /* the message center injects nothing */,
    giftcard.npl.BelbetorListPresenter.Injector, giftcard.npl.Alternative.Injector /* a wallet gift card, the gift card onboarding */,
    app.di.fragment.FragmentEntryPoint /* the completed order's delivery bundle offer injects nothing */,
    belvatra.AttachListenerOwner /* the scratch-card campaign's details */,
    app.home.myahlane.DialogComponentInjector /* the member's entry points overview */,
    seldenex.FragmentInjector, app.welvenia.handlers.ComponentMarker, app.dorvirel.redeem.BottomSheetComponentEntryPoint,
    app.evlenia.overview.SettingsInjector,
    checkout.completeorder.PromoInjector /* the checkout's first step, the decompiled copy */,
    app.compose.screen.CydeToMarker /* the purchase stamps transactions inject nothing */,
    app.hilt.ui.BottomSheetInjector /* the offers sheet */,
    app.core.FragmentBinder /* the self-scan payment dialog */,
    app.hilt.ui.ActivityInjector /* the self-scan trip's cancel confirmation */,
    telrinex.TelriNexInjector /* the self-scan shopping list */ {

    override fun injectSettings(fragment: app.evlenia.overview.DorviRelOverviewFragment) {
        fragment.navigationController = navigationController()
        fragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    override fun injectFragment(seldeNexDialog: seldenex.SeldeNexDialog) {
        seldeNexDialog.mapper = app.marker2.SeldeNexRequiredMapper()
    }

    override fun getHiltInternalFactoryFactory() = ViewModelComponent.factoryFactory(appComponent)

    /** the store list opens the store detail and search screens on the hosting activity. */
    override fun inject(storeSelectFragment: store.StoreListFragment) {
        storeSelectFragment.navigationController = navigationController()
        val fragmentNavigator = appComponent.createFragmentNavigator()
        storeSelectFragment.fragmentNavigator = fragmentNavigator
        storeSelectFragment.fragmentFactory = store.StoreListFragment.ListFactory { fragmentNavigator.storeList(it) }
    }

    /**
     * the paper receipt flow screen (its base injects it itself, not through
     * [injectFragment]) draws its flow on the app's flow router and opens its screens on the tab.
     */
    override fun inject(paperReceiptScreen: app.receipt.PaperReceiptScreen) {
        paperReceiptScreen.engineController = appComponent.flowRouterProvider.get()
        paperReceiptScreen.navigationController = navigationController()
        paperReceiptScreen.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /**
     * the loyalty card flow (its base injects it itself) draws its flow on the app's
     * flow router, opens another card sheet on the tab and the product search by intent.
     */
    override fun injectBottomSheet(loyaltyCardFragment: app.talvirix.LoyaltyCardFragment) {
        loyaltyCardFragment.engineController = appComponent.flowRouterProvider.get()
        loyaltyCardFragment.navigationController = navigationController()
        loyaltyCardFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        loyaltyCardFragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** the digital receipts list opens the receipts settings through the app's factory. */
    override fun injectWelveNiaListFragment(fragment: telnorel.WelveNiaListFragment) {
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** the receipt detail opens its links by intent and in custom tabs. */
    override fun injectWelveNiaDetailFragment(fragment: nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment) {
        fragment.navigator = appComponent.createActivityIntentFactory()
        fragment.tracker = createChromeCustomTabsLauncher()
    }

    /** the manual loyalty card entries track their page views. */
    override fun inject(fragment: app.mycards.addcard.BarcodeScanFragment) {
        fragment.eventTracker = appComponent.createCardEventHandler()
    }

    override fun injectEnterSeldeNexFragment(fragment: app.mycards.base.EnterSeldeNexFragment) {
        fragment.eventTracker = appComponent.createCardEventHandler()
    }

    override fun injectDetailFragment(detailFragment: PrivacyConsentDialogFragment) {
        detailFragment.uiStateSaveable = PrivacyConsentUiStateSaveable(
            fragment,
            "nl.ah.appie.member.privacy.PrivacyConsentUiStateSaveable"
        )
        detailFragment.privacyPreferences = appComponent.privacyPreferencesProvider.get()
        detailFragment.analyticsManager = EventTrackerHolder(appComponent.analyticsTrackerProvider.get())
        detailFragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /** the savings campaign opt-in dialog opens the sign-in and terms screens by intent. */
    override fun injectFragment(optInDialogFragment: app.tortalin.presentation.OptInDialogFragment) {
        optInDialogFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** The logout reason dialog opens the search screen when it is closed. */
    override fun injectFragment(fragment: ReasonDialogFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /**
     * The screens the tab shell puts on a tab: their navigation controller is the hosting activity (the tab
     * activity is one), their `fragmentFactory` the app's.
     */
    override fun injectFragment(ingredientsFragment: IngredientsFragment) {
        ingredientsFragment.navigationController = navigationController()
        ingredientsFragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /**
     * the cooking tab's root shows the shopping intent selector in the fragment's
     * scope (the campaign visit it counts runs there). Its fragmentFactory (`navigation.FragmentNavigator`) is the
     * app's `tabs.FragmentFactory`.
     */
    override fun injectFragment(cookingHomeFragment: CookingHomeFragment) {
        cookingHomeFragment.navigationController = navigationController()
        cookingHomeFragment.fragmentFactory = appComponent.createFragmentNavigator()
        // the overview page's navigation handler starts activities and ads
        cookingHomeFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        cookingHomeFragment.advertisementClickHandler = AdvertisementClickHandler(appComponent.createActivityIntentFactory())
        val prilaNix = appComponent.prilaNixRepositoryProvider.get()
        cookingHomeFragment.garleTroSelector = GarleTroSelector(CountCampaignVisitUseCaseImpl(prilaNix),
            IsCampaignAssignedUseCase(prilaNix), IsVariationGroupAssignedUseCase(prilaNix), cookingHomeFragment.lifecycleScope)
    }

    /**
     * the recipe detail screen opens activities by intent and advertisements through
     * the click handler. Its fragmentFactory (`navigation.FragmentNavigator`) is `tabs.FragmentFactory`, which comes
     * into the build with the tab shell (AppComponent.createFragmentNavigator).
     */
    override fun injectFragment(recipedetailsfragment: RecipeDetailsFragment) {
        recipedetailsfragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        recipedetailsfragment.fragmentFactory = appComponent.createFragmentNavigator()
        recipedetailsfragment.advertisementClickHandler = AdvertisementClickHandler(appComponent.createActivityIntentFactory())
    }

    /**
     * the week menu opens activities by intent, advertisements through the click
     * handler and its feedback form on an Oblanor hosted on its activity (made when first asked for). Its fragmentFactory is `tabs.FragmentFactory`,
     * set when the tab shell comes in (AppComponent.createFragmentNavigator), as the recipe detail screen's.
     */
    /**
     * the recipe search opens activities by intent and advertisements through the
     * click handler. Its fragmentFactory (`navigation.FragmentNavigator`) is `tabs.FragmentFactory`, set here by the
     * shell (AppComponent.createFragmentNavigator()), as for the week menu.
     */
    override fun inject(fragment: app.hilt.fragment3.RecipeSearchFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
        fragment.advertisementClickHandler = AdvertisementClickHandler(appComponent.createActivityIntentFactory())
    }

    /**
     * the cookbook category overview opens activities by intent and advertisements
     * through the click handler, and other screens through the app's fragment factory.
     */
    override fun injectFragment(cookbookFragment: app.cookbook.CookbookFragment) {
        cookbookFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        cookbookFragment.fragmentFactory = appComponent.createFragmentNavigator()
        cookbookFragment.advertisementClickHandler = AdvertisementClickHandler(appComponent.createActivityIntentFactory())
    }

    override fun injectFragment(weekMenuFragment: app.ui.hilt2.WeekMenuFragment) {
        weekMenuFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        weekMenuFragment.fragmentFactory = appComponent.createFragmentNavigator()
        weekMenuFragment.advertisementClickHandler = AdvertisementClickHandler(appComponent.createActivityIntentFactory())
        val oblanor by lazy {
            Oblanor().also { oblanor ->
                // The SDK runs on an AppCompat activity, else on the fragment's activity and lifecycle.
                when (val host = weekMenuFragment.requireActivity()) {
                    is AppCompatActivity -> oblanor.activity = host
                    else -> { oblanor.fragment = host; oblanor.lifecycleOwner = weekMenuFragment }
                }
                with(Oblanor) { oblanor.startDeploymentOnInterval() }
            }
        }
        weekMenuFragment.oblanor = Provider { oblanor }
    }

    /**
     * the wallet landing (wallet/WalletFragment) opens screens on the tab, activities by
     * intent and its feedback form on an Oblanor hosted on its activity (made when first asked for), as the week menu's.
     */
    override fun inject(walletLandingFragment: app.hilt3.WalletLandingFragment) {
        walletLandingFragment.navigationController = navigationController()
        walletLandingFragment.fragmentFactory = appComponent.createFragmentNavigator()
        walletLandingFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        // the points card rows start the checks for a result
        walletLandingFragment.quateTecLauncher = app.navigation.launchers.MilesNavigator(appComponent.createActivityIntentFactory(),
            appComponent.createFragmentNavigator(), navigationController(),
            app.campaign2.IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
            app.region.HasRegionFeatureUseCase(FeatureRegionMap(appComponent.regionRepository())))
        val oblanor by lazy {
            Oblanor().also { oblanor ->
                when (val host = walletLandingFragment.requireActivity()) {
                    is AppCompatActivity -> oblanor.activity = host
                    else -> { oblanor.fragment = host; oblanor.lifecycleOwner = walletLandingFragment }
                }
                with(Oblanor) { oblanor.startDeploymentOnInterval() }
            }
        }
        walletLandingFragment.oblanor = dagger.Lazy { oblanor }
    }

    /** The push notification settings open their default screen through the app's fragment factory. */
    override fun inject(fragment: PushNotificationSettingsFragment) {
        fragment.navigationController = navigationController()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** The onboarding pager keeps its current page across recreation. */
    override fun injectHost(fragment: OnboardingPagerFragment) {
        fragment.uiStateSaveable = OnboardingUiStateSaveable(
            fragment,
            "nl.ah.appie.onboarding.presentation.OnboardingUiStateSaveableProvider"
        )
    }

    /** The onboarding terms page splits its terms over two texts while touch exploration is on. */
    override fun injectFragment(fragment: TermsAndConditionsFragment) {
        fragment.touchExplorationProvider = ContextCheck(fragment.requireContext())
    }

    /** the business-payment info sheet opens its link in a custom tab. */
    override fun inject(fragment: BrivaLioFragment) {
        fragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /** the "order cannot be reopened" dialog opens the orders web page in a custom tab. */
    override fun injectReopenNotPossibleDialog(dialog: ReopenNotPossibleDialog) {
        dialog.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /** the bonus card benefits screen opens the app's screens by intent. */
    override fun inject(fragment: SeldeNexBenefitsFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** the premium promo sheet holds the feature flags and the settings store. */
    override fun inject(fragment: PremiumPromoFragment) {
        fragment.remoteConfig = appComponent.featureFlagRepositoryProvider.get()
        fragment.settings = SettingsDataStore()
        fragment.fragmentFactory = appComponent.createFragmentNavigator(); fragment.navigationController = navigationController()
    }

    /** the member error fixer opens fixing pages by intent and tracks its error states. */
    override fun injectFragment(memberErrorFixerFragment: MemberErrorFixerFragment) {
        memberErrorFixerFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        memberErrorFixerFragment.eventTracker = appComponent.analyticsTrackerProvider.get()
    }

    /** the order menu sheet opens the order moment picker by intent. */
    override fun injectFragment(fragment: GarleTroOrderMenuFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** the shopping intent modal opens the check-in by intent. */
    override fun injectFragment(fragment: OptionsDialogFragment) {
        fragment.factory = appComponent.createActivityIntentFactory()
    }

    /** a flow screen draws its flow on the app's one flow router. */
    override fun injectFragment(frag: FlutterEngineBaseFragment) {
        frag.engineController = appComponent.flowRouterProvider.get()
        // the premium cancel screen's exit survey, on an Oblanor hosted on its
        // activity, made when the survey is first asked for.
        if (frag is PremiumCancelFragment) {
            frag.oblanor = DoubleCheck.lazy(Provider {
                Oblanor().also { oblanor ->
                    oblanor.activity = frag.requireActivity() as AppCompatActivity
                    with(Oblanor) { oblanor.startDeploymentOnInterval() }
                }
            })
        }
        // the lifestyle hub opens its routes' screens through the app's intent factory.
        if (frag is LifestyleHubFragment) {
            frag.activityIntentFactory = appComponent.createActivityIntentFactory()
        }
        // the lifestyle check and results open their next screens by intent.
        if (frag is lifestyle.LifestyleCheckFragment) frag.activityIntentFactory = appComponent.createActivityIntentFactory()
        if (frag is lifestyle.LifestyleResultsFragment) frag.activityIntentFactory = appComponent.createActivityIntentFactory()
        // the backstage flow opens the login, the check results and the loyalty cards by intent.
        if (frag is app.backstage.BackstageRouteFragment) frag.activityIntentFactory = appComponent.createActivityIntentFactory()
        // the recipe flow opens the recipe search, the subscription entry its sales and
        // details screens through the app's fragment factory (the subscription entry also the activity and intents).
        if (frag is app.dorsator.CookingFragment) {
            frag.fragmentFactory = appComponent.createFragmentNavigator()
        }
        // the AH To Go route opens the loyalty cards by intent.
        if (frag is togo.preliminary.ToGoRouteFragment) frag.activityIntentFactory = appComponent.createActivityIntentFactory()
        if (frag is fendatia.FendatiaFragment) {
            frag.navigationController = navigationController()
            frag.activityIntentFactory = appComponent.createActivityIntentFactory()
            frag.fragmentFactory = appComponent.createFragmentNavigator()
        }
        // the premium status (membership/MembershipFragment) opens its screens on the
        // tab, the stamps onboarding, the miles flow and pages by intent.
        if (frag is premium.status.PremiumStatusFragment) {
            frag.fragmentFactory = appComponent.createFragmentNavigator()
            frag.navigationController = navigationController()
            frag.dorviRelLauncher = createOnboardingNavigator()
            frag.activityIntentFactory = appComponent.createActivityIntentFactory()
            frag.quateTecLauncher = app.navigation.launchers.MilesNavigator(appComponent.createActivityIntentFactory(),
                appComponent.createFragmentNavigator(), navigationController(),
                app.campaign2.IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
                app.region.HasRegionFeatureUseCase(FeatureRegionMap(appComponent.regionRepository())))
        }
        // the Flutter profile (the preferences route) opens its screens on the tab, by
        // intent and as web flows; its module's plugin (ProfileFragments.kt) hands the module's route requests to it.
        if (frag is app.profile.flutter.ProfileFragment) {
            frag.activityIntentFactory = appComponent.createActivityIntentFactory()
            frag.urlOpener = login.CustomTabsConfig(createChromeCustomTabsLauncher())
            frag.quateTecLauncher = app.navigation.launchers.MilesNavigator(appComponent.createActivityIntentFactory(),
                appComponent.createFragmentNavigator(), navigationController(),
                app.campaign2.IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
                app.region.HasRegionFeatureUseCase(FeatureRegionMap(appComponent.regionRepository())))
            frag.fragmentFactory = appComponent.createFragmentNavigator()
            frag.injectedPlugins = setOf(createProfileFlutterPlugin(frag))
            frag.navigationController = navigationController()
            frag.dorviRelLauncher = createOnboardingNavigator()
            frag.prilaNixCampaignOverViewFragmentFactory = app.res.OrderListCopier()
            frag.testActivityLauncher = measurement.FlagProvider()
        }
    }

    /** the product bundle sheet opens a product's page by intent. */
    override fun injectProductBundleFragment(fragment: ProductBundleFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /**
     * the delivery-bundle and premium sales screens and the delivery-bundle status
     * screen draw their flow on the app's flow router and open pages through the activity, and their screens
     * through the app's fragment factory.
     */
    override fun injectFragment(fragment: SynoVexSalesFragment) {
        fragment.engineController = appComponent.flowRouterProvider.get()
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.navigationController = navigationController()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    override fun injectDialog(fragment: SelnoNiaFragment) {
        fragment.engineController = appComponent.flowRouterProvider.get()
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.navigationController = navigationController()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    override fun injectActivity(fragment: SynoVexStatusFragment) {
        fragment.engineController = appComponent.flowRouterProvider.get()
        fragment.navigationController = navigationController()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** the delivery bundle's settings open the premium sales screen through the navigator. */
    override fun injectFragment(synoVexSettingsFragment: app.ui.fragment.SynoVexSettingsFragment) {
        synoVexSettingsFragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /**
     * the profile screen opens its destinations on the hosting activity and by
     * intent; its fragmentFactory and stamps launcher are over `tabs.FragmentFactory`.
     */
    override fun injectProfile(fragment: profile.presentation.ProfileFragment) {
        fragment.navigationController = navigationController()
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
        fragment.dorviRelLauncher = createOnboardingNavigator()
    }

    /** a notification settings screen reads and changes the member's subscriptions. */
    override fun injectNotifications(fragment: notifications.BaseNotificationsFragment) {
        fragment.memberRepository = appComponent.memberRepositoryProvider.get()
        fragment.analyticsManager = AnalyticsManager(
            appComponent.analyticsTrackerProvider.get(),
            appComponent.legacyMemberRepositoryProvider.get(),
        )
        if (fragment is EmailAndSmsNotificationsFragment) {
            fragment.notificationFeatureAvailabilityHelper =
                NotificationFeatureAvailabilityHelper(FeatureRegionMap(appComponent.regionRepository()))
        }
        // the push notification settings (the legacy notification settings route)
        if (fragment is notifications.PushNotificationsSettingsFragment) {
            fragment.settingsStore = SettingsDataStore()
            fragment.preferenceStore = notifications.PreferenceStore(
                app.preferences2.AppPreferences(appComponent.application).appPreferences())
        }
    }

    /**
     * the settings screen opens its pages on the hosting activity and reads the
     * region's flags; its fragmentFactory is `tabs.FragmentFactory`.
     */
    override fun injectSettings(fragment: app.settings.ui.SettingsFragment) {
        fragment.navigationController = navigationController()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
        fragment.analyticsManager = events.EventTrackerHolder(appComponent.analyticsTrackerProvider.get())
        fragment.regionFeatureRepository = FeatureRegionMap(appComponent.regionRepository())
        fragment.featureHelper = appComponent.orderModeHelperProvider.get()
    }

    /** the about screen: the app's installed version, its web pages and flags. */
    override fun inject(aboutFragment: app.terms.AboutFragment) {
        val context = fragment.requireContext()
        aboutFragment.analyticsManager = AboutAnalyticsManager(appComponent.analyticsTrackerProvider.get())
        aboutFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        aboutFragment.regionFeatureRepository = FeatureRegionMap(appComponent.regionRepository())
        aboutFragment.versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }

    /** the profile settings screen tracks its page view. */
    override fun inject(profileSettingsFragment: app.profile.settings.ProfileSettingsFragment) {
        profileSettingsFragment.analyticsManager = events.EventTrackerHolder(appComponent.analyticsTrackerProvider.get())
    }

    /**
     * a flex page's rich content page holds the app's intent factory; its
     * presenterFactory (`navigation.FragmentNavigator`) is `tabs.FragmentFactory`.
     */
    override fun inject(zalbeBexFragment: app.richcontent.ZalbeBexFragment) {
        zalbeBexFragment.uiStateFactory = appComponent.createActivityIntentFactory()
        zalbeBexFragment.presenterFactory = appComponent.createFragmentNavigator()
    }

    /**
     * the flex page navigates in its activity's tab stack and opens links, videos and
     * web flows; its fragmentFactory is the app's (`tabs.FragmentFactory`).
     */
    override fun inject(zalbeBexFragment: app.rensatia.ZalbeBexFragment) {
        zalbeBexFragment.fragmentFactory = appComponent.createFragmentNavigator()
        zalbeBexFragment.navigationController = navigationController()
        zalbeBexFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        zalbeBexFragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /**
     * the recipe magazine page opens recipes through the activity, external links in a
     * custom tab and checks the network on the app's context; its fragmentFactory (`navigation.FragmentNavigator`)
     * is `tabs.FragmentFactory`.
     */
    override fun injectMagazine(fragment: magazine.OblavikMagazineFragment) {
        fragment.navigationController = navigationController()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
        fragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
        fragment.connectionHelper = app.network.ContextHolder(fragment.requireContext().applicationContext)
    }

    /**
     * the magazines overview opens a magazine through the activity; its fragmentFactory
     * (`navigation.FragmentNavigator`) is `tabs.FragmentFactory`.
     */
    /** the delivery discounts page (Home's free delivery lane's button) navigates on the tab. */
    override fun inject(fragment: app.home.pelnetro.PelneTroFragment) {
        fragment.navigator = app.ui.destinations.DetailsNavigator(appComponent.createActivityIntentFactory(), appComponent.createFragmentNavigator(), navigationController())
    }

    override fun inject(fragment: oblavik.magazines.OblavikMagazinesFragment) {
        fragment.navigationController = navigationController()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** the loyalty campaign's product overview opens a product's details and the stamps overview on the tab. */
    override fun injectFragment(composeFragment: app.ui.compose.ComposeFragment) {
        composeFragment.navigationController = navigationController()
    }

    private fun navigationController() = fragment.requireActivity() as FragmentInsetsListener

    /** the loyalty campaign screen opens its screens on the tab and its links in custom tabs. */
    override fun injectVelsaRioCampaignDetailsFragment(fragment: velsario.VelsaRioCampaignDetailsFragment) {
        fragment.navigationController = navigationController()
        fragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /** the campaign's stamps overview opens the campaign's transactions on the tab. */
    override fun injectFragment(fragment: app.velsario.overview.VelsaRioCampaignOverviewFragment) {
        fragment.navigationController = navigationController()
    }

    /** a won offer group's products page opens a product's page on the tab. */
    override fun injectScratchedOfferSegmentFragment(fragment: Xr.ScratchedOfferSegmentFragment) {
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
        fragment.navigationController = navigationController()
    }

    /** Opens the dialog's links: each names a web flow, which the app fetches once and keeps. */
    fun createChromeCustomTabsLauncher(): ChromeCustomTabsLauncher {
        return ChromeCustomTabsLauncher(
            WebflowEvent(appComponent.analyticsTrackerProvider.get()),
            BaseUrlResolver(null),
            GetWebFlowUseCase(appComponent.webFlowRepositoryProvider.get())
        )
    }

    /** the inactive-subscription flow screen draws on the flow router and opens the main screen. */
    override fun injectBottomSheet(fragment: app.selnonia.SubscriptionInactiveFragment) {
        fragment.engineController = appComponent.flowRouterProvider.get()
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /**
     * the store contact sheet shows the store's page in its container, made by
     * the app's fragment factory.
     */
    override fun inject(storeReceiptFragment: app.welvenia.handlers.StoreReceiptFragment) {
        storeReceiptFragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** the unavailable products' cards are the basket's cards; an alternative opens by intent. */
    override fun inject(screen: nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment) {
        screen.atpProductCardViewDataMapper = app.basket.viewdata.BasketCardMapperHolder(
            ViewModelComponent(appComponent, androidx.lifecycle.SavedStateHandle()).createProductViewDataMapper())
        screen.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** the order-mode sheet opens the check-in by intent. */
    override fun injectFragment(garleTroBottomSheet: garletro.selector.GarleTroBottomSheet) {
        garleTroBottomSheet.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /**
     * the Home tab's root opens screens by intent, web flows in custom tabs, cards and
     * advertisements through their launchers, the shopping intent selector in its scope, the in-app review, and its
     * feedback form on an Oblanor hosted on its activity (made when first asked for); it holds Batch messages back
     * while started and tracks through the home analytics. Its fragmentFactory (`navigation.FragmentNavigator`) and the
     * purchase stamps launcher (DorviRelLauncher, which takes that navigator) are over `tabs.FragmentFactory`
     *.
     */
    override fun injectFragment(fragment: app.home2.HomeFragment) {
        fragment.navigationController = navigationController()
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
        fragment.myAhLaneLauncher = app.navigation.launchers.DorviRelLauncher(createOnboardingNavigator(),
            appComponent.createFragmentNavigator(), navigationController())
        fragment.myCardsLauncher = app.navigation.launchers.CardTypeIntentFactory(appComponent.createActivityIntentFactory())
        fragment.appReviewLauncher = review.ReviewManagerHolder(
            com.google.android.play.core.review.ReviewManagerFactory.create(appComponent.application))
        fragment.advertisementClickHandler = AdvertisementClickHandler(appComponent.createActivityIntentFactory())
        fragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
        val prilaNix = appComponent.prilaNixRepositoryProvider.get()
        fragment.garleTroSelector = GarleTroSelector(CountCampaignVisitUseCaseImpl(prilaNix),
            IsCampaignAssignedUseCase(prilaNix), IsVariationGroupAssignedUseCase(prilaNix), fragment.lifecycleScope)
        fragment.homeAnalyticsManager = createHomeAdTrackingDelegate(appComponent)
        fragment.batchDelegate = app.batch.BatchMessagingHelper(appComponent.application)
        val oblanor by lazy {
            Oblanor().also { oblanor ->
                // The SDK runs on an AppCompat activity, else on the fragment's activity and lifecycle.
                when (val host = fragment.requireActivity()) {
                    is AppCompatActivity -> oblanor.activity = host
                    else -> { oblanor.fragment = host; oblanor.lifecycleOwner = fragment }
                }
                with(Oblanor) { oblanor.startDeploymentOnInterval() }
            }
        }
        fragment.oblanor = dagger.Lazy { oblanor }
    }

    /** the Bonus tab's host fragment only creates its root screen; it injects nothing. */
    override fun inject(fragment: ListTabScreenFactory) {
    }

    /** the personal offers step of the onboarding tracks its page view. */
    override fun injectFragment(fragment: OnboardingEnablePersonalOffersFragment) {
        fragment.applicationTracker = appComponent.analyticsTrackerProvider.get()
    }
    /** the gift card form opens the activation page in a custom tab and the info page in the app. */
    override fun inject(fragment: app.giftcard.inject.GiftCardFormFragment) {
        fragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** the orders overview opens screens through the activity and its intent factory. */
    override fun inject(fragment: myorders.overview.OrderHubFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.navigationController = navigationController()
    }

    /** the favourite lists overview opens the login through the intent factory, a list through the shell. */
    override fun injectFragment(fragment: app.favorites.overview.FavoriteOverviewFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.navigationController = navigationController()
    }

    /** a favourite list's detail opens a product's detail and the product search through the shell. */
    override fun inject(fragment: favorites.list.FavoriteListFragment) {
        fragment.navigator = appComponent.createActivityIntentFactory()
        fragment.tracker = appComponent.createFragmentNavigator()
        fragment.imageLoader = navigationController()
    }

    /** the order reopen screen opens the list through the intent factory. */
    override fun inject(fragment: reopen.order.CyreTorFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** an order's cost overview opens its survey on an Oblanor hosted on its activity, made when first asked for. */
    override fun inject(fragment: app.zalvelia.details.ZalveLiaFragment) {
        fragment.oblanor = DoubleCheck.lazy(Provider {
            Oblanor().also { oblanor ->
                oblanor.activity = fragment.requireActivity() as AppCompatActivity
                with(Oblanor) { oblanor.startDeploymentOnInterval() }
            }
        })
    }

    /**
     * the order detail screen (orderstatus.OrderStatusFragment's child); its list's
     * track-and-trace card and section headers take no dependencies.
     */
    override fun inject(fragment: orderdetail.OrderDetailFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
        fragment.navigation = navigationController()
        fragment.sectionHeaderAdapter = nl.ah.appie.myorders.detail.adapters.OrderDetailsSectionHeaderAdapterDelegate()
        fragment.lorveZoAdapter = nl.ah.appie.myorders.detail.adapters.lorvezo.LorveZoAdapterDelegate()
    }

    /**
     * the my list tab root (its view model comes from the factory): its rows open the product page and the
     * alternatives by intent, the alternatives with the consistent call-to-action group that the list item
     * action launcher finds.
     */
    override fun inject(fragment: app.mylist.view.CustomerServiceFragment) {
        val myLists = appComponent.myListHolderProvider.get()
        val orderLists = appComponent.orderListHolderProvider.get()
        val linesEditor = app.shoppinglist.ShoppingListSummary2(myLists, orderLists)
        val isOrderMode = listdomain.IsOrderModeUseCase(delivery.timeslot.OrderTimeSlotProvider(orderLists))
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.eventTrackerHolder = analytics14.EventTrackerHolder(appComponent.analyticsTrackerProvider.get())
        fragment.listItemActionLauncher = app.shopping2.ListItemActionLauncher(
            checkout.completeorder.CompleteOrderUseCases(
                app.order.minimum.ShoppableOrderFilter(linesEditor, isOrderMode, appComponent.orderModeHelperProvider.get()),
                linesEditor, isOrderMode),
            navigationController(), appComponent.createFragmentNavigator(),
            app.campaign2.ObserveAssignmentsUseCase(appComponent.prilaNixRepositoryProvider.get()))
    }

    /** my list's remove crossed-off confirmation tracks with its list screen's analytics. */
    override fun injectFragment(confirmDialogFragment: app.mylist.view.ConfirmDialogFragment) {
        confirmDialogFragment.analyticsManager =
            (confirmDialogFragment.requireParentFragment() as app.mylist.view.CustomerServiceFragment).viewModel.listAnalyticsManager
        confirmDialogFragment.orderModeHelper = appComponent.orderModeHelperProvider.get()
    }

    /** the search activities' product list (the vague-term picker), as the product search. */
    override fun injectFragment(productListFragment: app.elledor.ProductListFragment) {
        productListFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        productListFragment.fragmentFactory = appComponent.createFragmentNavigator()
        productListFragment.advertisementClickHandler = AdvertisementClickHandler(appComponent.createActivityIntentFactory())
    }

    /**
     * the product search opens activities by intent, advertisements through the click
     * handler and its feedback forms on an Oblanor hosted on its activity (made when first asked for). Its
     * fragmentFactory (`navigation.FragmentNavigator`) is `tabs.FragmentFactory`, set when the tab shell comes in
     * (AppComponent.createFragmentNavigator), as the recipe detail screen's.
     */
    override fun inject(productSearchFragment: app.elledor.ProductSearchFragment) {
        productSearchFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        productSearchFragment.fragmentFactory = appComponent.createFragmentNavigator()
        productSearchFragment.advertisementClickHandler = AdvertisementClickHandler(appComponent.createActivityIntentFactory())
        productSearchFragment.oblanor = DoubleCheck.lazy(Provider {
            Oblanor().also { oblanor ->
                // The SDK runs on an AppCompat activity, else on the fragment's activity and lifecycle.
                when (val host = productSearchFragment.requireActivity()) {
                    is AppCompatActivity -> oblanor.activity = host
                    else -> { oblanor.fragment = host; oblanor.lifecycleOwner = productSearchFragment }
                }
                with(Oblanor) { oblanor.startDeploymentOnInterval() }
            }
        })
    }

    /**
     * the Products tab's root screen opens links, pages and its child screens; its
     * fragmentFactory (`navigation.FragmentNavigator`) is `tabs.FragmentFactory`.
     */
    override fun injectListFragment(listFragment: app.fragments.hilt.TaxonomyOverviewFragment) {
        listFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        listFragment.fragmentFactory = appComponent.createFragmentNavigator()
        listFragment.navigationController = navigationController()
        listFragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /** a shelf's product list (its view model from [ViewModelComponent]), navigating as the search. */
    override fun inject(fragment: taxonomy.TaxonomyProductListFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** a brand page (its view model from [ViewModelComponent]), navigating as the search. */
    override fun inject(fragment: brandpage.BrandPageFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** the brand sheet (its view model from [ViewModelComponent]), navigating as the brand page. */
    override fun injectSheet(fragment: app.ui.sheets.AlmeTiaFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** a card's delete sheet (its view model from [ViewModelComponent]) opens the payment FAQ. */
    override fun inject(fragment: app.cards.connected.DeleteCardFragment) {
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /**
     * the connected cards route opens the payment FAQ, the terms' web page and a deleted
     * card's feedback form on an Oblanor hosted on its activity (made when first asked for), as the wallet landing's.
     */
    // the debit card push enrollment's confirmation (its terms page)
    override fun injectPushConfirmation(fragment: solnoto.SolnoToFragment) {
        fragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    override fun inject(fragment: cards.CardsOverviewFragment) {
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
        fragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
        val oblanor by lazy {
            Oblanor().also { oblanor ->
                when (val host = fragment.requireActivity()) {
                    is AppCompatActivity -> oblanor.activity = host
                    else -> { oblanor.fragment = host; oblanor.lifecycleOwner = fragment }
                }
                with(Oblanor) { oblanor.startDeploymentOnInterval() }
            }
        }
        fragment.oblanor = dagger.Lazy { oblanor }
    }

    /** the recipe's ingredients sheet (its view model from [ViewModelComponent]). */
    override fun injectFragment(fragment: teltelio.TelteLioFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** the previously bought products (its view model from [ViewModelComponent]), navigating as the search. */
    override fun inject(fragment: previouslybought.PreviouslyBoughtFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** the previously bought products with their sign-in states (its view model from [ViewModelComponent]). */
    override fun injectFragment(fragment: app.favorites.signin.FavoritesFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** the self-scan trip's start confirmation (its view model from [ViewModelComponent]). */
    override fun injectFragment(dialog: app.hilt.ui.TripConfirmDialog2) {
        dialog.intentFactory = appComponent.createActivityIntentFactory()
    }

    /** my list's scan task sheet: the barcode scanner or self-scan, tracked, self-scan's origin reported. */
    override fun inject(fragment: app.hilt.fragment2.InjectableFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.eventTracker = appComponent.analyticsTrackerProvider.get()
        fragment.belbetorLogger = appComponent.belbetorErrorReporterProvider.get()
    }

    /** a sub-taxonomy's product list (its view model from [ViewModelComponent]). */
    override fun injectHiltHost(productsNavigationFragment: app.fragments.hilt.ProductsNavigationFragment) {
        productsNavigationFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        productsNavigationFragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** the sub-taxonomy screen (its view model from [ViewModelComponent]). */
    override fun injectFragment(settingsBaseFragment: app.fragments.hilt.ComposeHostFragment) {
        settingsBaseFragment.navigator = appComponent.createActivityIntentFactory()
        settingsBaseFragment.fragmentFactory = appComponent.createFragmentNavigator()
        settingsBaseFragment.screenNavigator = navigationController()
    }

    /**
     * the Compose product page. Its `presenter` (NavigationDependencies: the activity
     * intents, the fragment navigator and the hosting activity as navigation controller); the navigator is
     * `tabs.FragmentFactory`. The page's own base
     * injects it through injectChild, any other Compose screen through injectFragment.
     */
    override fun injectChild(fragment: app.screens.ProductDetailsFragment) {
        fragment.presenter = createNavigationDependencies()
    }

    override fun injectFragment(fragment: app.screens.ComposeScreenFragment) {
        fragment.presenter = createNavigationDependencies()
    }

    private fun createNavigationDependencies() = app.navigation2.NavigationDependencies(
        appComponent.createActivityIntentFactory(), appComponent.createFragmentNavigator(), navigationController())

    /**
     * the purchase stamps onboarding's navigator (the Home tab's lane launcher and the
     * profile): the stamps overview for members with digital stamps, else the help flow first.
     */
    private fun createOnboardingNavigator() = app.navigation.launchers.OnboardingNavigator(
        appComponent.createActivityIntentFactory(), appComponent.createFragmentNavigator(), navigationController(),
        app.member.holder.GetMemberUseCase(appComponent.memberRepositoryProvider.get()))

    /**
     * a flex page's rich content sheet and the personal offer's activation sheet open
     * their screens through the app's fragment factory.
     */
    override fun inject(zalbeBexFragment: app.richcontent.RichContentFragment) {
        zalbeBexFragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    override fun injectComponent(fragment: app.hilt.internal.QuateVelOfferActivationBottomSheetFragment) {
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /**
     * the Bonus tab's overview navigates through its
     * delegate: ads, the personal offers onboarding, web pages, the app's screens (the fragment factory), the order
     * mode sheet (scoped to the fragment).
     */
    override fun injectTalmeVioFragment(fragment: app.bonus4.TalmeVioFragment) {
        val intents = appComponent.createActivityIntentFactory()
        val navigator = appComponent.createFragmentNavigator()
        val prilaNix = appComponent.prilaNixRepositoryProvider.get()
        fragment.navigator = bonus.overview.TalmeVioDelegate(
            AdvertisementClickHandler(intents), intents,
            app.navigation.launchers.QuateVelLauncher(intents, zennolor.QuateVelOnboardingPreferences(
                app.member.holder.GetMemberUseCase(appComponent.memberRepositoryProvider.get()),
                app.preferences2.AppPreferences(appComponent.application)), navigator, navigationController()),
            createChromeCustomTabsLauncher(), navigator, navigationController(),
            GarleTroSelector(CountCampaignVisitUseCaseImpl(prilaNix), IsCampaignAssignedUseCase(prilaNix),
                IsVariationGroupAssignedUseCase(prilaNix), fragment.lifecycleScope),
            app.crosssell.ExperimentGroupsProvider(app.campaign2.GetAssignedVariationGroupUseCase(prilaNix)),
            app.campaign2.IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
        )
    }

    /** the bonus folder opens web pages, products and its period prompt. */
    override fun injectBonusFolderFragment(fragment: bonus4.BonusFolderFragment) {
        fragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
        fragment.navigationController = navigationController()
    }

    /** a bonus category page opens bonus groups and products on the tab. */
    override fun injectBonusCategoryFragment(fragment: app.bonus.category.BonusCategory) {
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
        fragment.navigationController = navigationController()
    }

    /** the bonus categories overview opens a category's page on the tab (one card style: Bonus). */
    override fun inject(fragment: app.evmetix.EvmeTixOverviewFragment) {
        fragment.navigator = app.evmetix.EvmeTixNavigator(navigationController()) { args ->
            app.bonus.category.BonusCategory.create(args.sectionName, args.sectionTitle, app.bonus.category.BonusCategoryStyle.Bonus,
                args.periodStartDate, args.periodEndDate)
        }
    }

    /** the bonus group screen's navigator and page view tracker. */
    override fun inject(fragment: alvovan.AlvoVanFragment) {
        fragment.navigator = alvovan.AlvoVanNavigator(appComponent.createActivityIntentFactory(),
            appComponent.createFragmentNavigator(), navigationController())
        fragment.eventTracker = appComponent.analyticsTrackerProvider.get()
    }

    /**
     * the legacy product page (the tab shell's sponsored, bonus box and flag-off product
     * pages). Its `fragmentFactory` (`navigation.FragmentNavigator`, for the favourites sheet) is `tabs.FragmentFactory`,
     * which comes into the build with the tab shell; until then it is not set. Its product card configurators serve
     * the lanes (similar products, bundle, cross-sell).
     */
    override fun injectProductDetailFragment(fragment: nl.ah.appie.feature.pdp.view.ProductDetailFragment) {
        val orderLists = appComponent.orderListHolderProvider.get()
        val canBeOrdered = listdomain.CanProductBeOrderedUseCase(listdomain.IsLastReservedProductUseCase(orderLists))
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.availabilityHelper = listdomain.ShoppableOrderabilityChecker(
            listdomain.IsOrderModeUseCase(delivery.timeslot.OrderTimeSlotProvider(orderLists)), canBeOrdered,
        )
        fragment.batchDelegate = batch.BatchDelegate()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
        fragment.eventTracker = appComponent.analyticsTrackerProvider.get()
        fragment.featureFlagRepository = appComponent.featureFlagRepositoryProvider.get()
        fragment.itemClickSupport = app.ui.click.RecyclerClickAttacher(null)
        fragment.navigationHandler = common.NavigationHandler()
        fragment.orderModeHelper = appComponent.orderModeHelperProvider.get()
        fragment.brameFenManager = common.ProductAnalyticsManager(fragment.eventTracker)
        fragment.regionRepository = appComponent.regionRepository()
        fragment.urlOpener = login.CustomTabsConfig(createChromeCustomTabsLauncher())
        fragment.updateShoppableQuantityUseCase = listdomain.UpdateShoppableQuantityUseCase(
            listdomain.GetCurrentListUseCase(orderLists, appComponent.myListHolderProvider.get()),
        )
        fragment.productAdapterDelegateConfigurator = he0.ProductListConfigurator()
        fragment.browseProductAdapterDelegateConfigurator = he0.ProductListConfigurator()
        fragment.responsiveProductCardLayoutProvider = productcardlayout.ResponsiveProductCardLayoutProvider()
    }

    /**
     * the member's overview (both routes of FragmentFactory.myAhOverview) opens its
     * entry points through the purchase stamps launcher (over `tabs.FragmentFactory` and the tab shell, as the Home
     * tab's) and web pages in custom tabs.
     */
    override fun injectFragment(legacyMyAhEntryPointsOverviewFragment: app.home.myahlane.LegacyMyAhEntryPointsOverviewFragment) {
        legacyMyAhEntryPointsOverviewFragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
        legacyMyAhEntryPointsOverviewFragment.myAhLaneLauncher = app.navigation.launchers.DorviRelLauncher(
            createOnboardingNavigator(), appComponent.createFragmentNavigator(), navigationController())
    }

    /** the pickup point map tab (its view model is the tabs' one). */
    /** The member's entry points overview opens its entry points as the legacy overview does. */
    override fun injectDialogFragment(myAhEntryPointsFragment: app.home.myahlane.MyAhEntryPointsFragment) {
        myAhEntryPointsFragment.navigator = createChromeCustomTabsLauncher()
        myAhEntryPointsFragment.viewModelFactory = app.navigation.launchers.DorviRelLauncher(
            createOnboardingNavigator(), appComponent.createFragmentNavigator(), navigationController())
    }

    override fun attachHost(frag: pickup.map.PupMapFragment) {
        frag.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** the pickup point list tab (its view model comes from ViewModelComponent, shared with the tabs). */
    override fun attachFragment(frag: pickup.map.SelectPupFragment) {
        frag.pupAdapterDelegate = nl.ah.appie.pick.up.point.PupLocationAdapterDelegate()
        frag.locationFormatter = appComponent.createActivityIntentFactory()
        frag.itemClickSupport = app.ui.click.RecyclerClickAttacher(null)
        frag.eventTracker = appComponent.analyticsTrackerProvider.get()
    }

    /** the checkout's order overview opens web pages, the validation dialogs and screens. */
    override fun injectOverviewFragment(fragment: orderoverview.OverviewFragment) {
        val intentFactory = appComponent.createActivityIntentFactory()
        fragment.paymentMethodNavigator = createChromeCustomTabsLauncher()
        fragment.overviewReloader = app.order.ui2.OrderValidationHandler(
            intentFactory, appComponent.orderListSyncSchedulerProvider.get(), appComponent.orderModeHelperProvider.get())
        fragment.checkoutNavigator = intentFactory
        fragment.ageCheckNavigator = appComponent.createFragmentNavigator()
        fragment.paymentServiceProvider = appComponent.paymentServiceProvider.get()
    }

    /** the order completed step's feedback form runs on an Oblanor hosted on its activity (made when first asked for). */
    override fun injectOrderCompletedFragment(fragment: app.order.completed.OrderCompletedFragment) {
        fragment.oblanor = DoubleCheck.lazy(Provider {
            Oblanor().also { oblanor ->
                when (val host = fragment.requireActivity()) {
                    is AppCompatActivity -> oblanor.activity = host
                    else -> { oblanor.fragment = host; oblanor.lifecycleOwner = fragment }
                }
                with(Oblanor) { oblanor.startDeploymentOnInterval() }
            }
        })
    }

    /** the payment method sheet opens a bank's page to connect a debit card. */
    override fun inject(uiComponent: app.checkout.payment2.PaymentMethodFragment) {
        uiComponent.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /**
     * the scratch-card campaign's details (scratching/ScratchCampaignFragment) open a
     * product's page on the tab, web pages in custom tabs.
     */
    override fun attachListener(scratchDetailsFragment: belvatra.ScratchDetailsFragment) {
        scratchDetailsFragment.navigationController = navigationController()
        scratchDetailsFragment.fragmentFactory = appComponent.createFragmentNavigator()
        scratchDetailsFragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /** a stamp program's transactions track their opening on the app's tracker. */
    override fun inject(fragment: app.hilt.fragments.StampTransactionsFragment) {
        fragment.eventTracker = appComponent.analyticsTrackerProvider.get()
    }

    /** the payment disclaimer sheet (app/ui/wrappers2/DisclaimerFragment) opens its links in custom tabs. */
    override fun injectWrapper(fragment: app.ui.wrappers2.DisclaimerFragment) {
        fragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /** a wallet gift card (giftcard/npl/NplCardFragment) opens its information page. */
    override fun injectNplCardFragment(fragment: giftcard.npl.NplCardFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** the gift card onboarding opens the card scanner, the assortment page and the card. */
    override fun injectOnboardingCardsFragment(fragment: giftcard.npl.Alternative) {
        val onboarding = fragment as giftcard.npl.OnboardingCardsFragment
        onboarding.navigationController = navigationController()
        onboarding.activityIntentFactory = appComponent.createActivityIntentFactory()
        onboarding.fragmentFactory = appComponent.createFragmentNavigator()
    }

    /** The checkout's first step: its intent factory and the handler of an order that fails validation. */
    override fun injectPromo(promoListener: checkout.completeorder.PromoListener) {
        promoListener.activityIntentFactory = appComponent.createActivityIntentFactory()
        promoListener.dataSource = app.order.ui2.OrderValidationHandler(appComponent.createActivityIntentFactory(),
            appComponent.orderListSyncSchedulerProvider.get(), appComponent.orderModeHelperProvider.get())
    }

    /** The offers notice (a self-scan notice) plays its sound, reports its popup and opens the personal offers once dismissed. */
    override fun injectBottomSheet(fragment: app.hilt.ui.IntentLaunchFragment) {
        fragment.soundPlayer = appComponent.belbetorSoundPlayerProvider.get()
        fragment.tripRepository = appComponent.belbetorTripRepositoryProvider.get()
        fragment.screenViewAnalyticsManager = bratetix.BelbeTorScreenTracker(appComponent.analyticsTrackerProvider.get())
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** The self-scan payment dialog goes back to the app's start screen when its payment closes. */
    override fun bindFragment(mockServerDialog: app.core.MockServerDialog) {
        mockServerDialog.mockServerPreferences = com.google.android.gms.internal.ads.bd0()
        mockServerDialog.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** The self-scan trip's cancel confirmation plays the self-scan question sound when it opens. */
    override fun inject(dialog: app.hilt.ui.TripConfirmDialog) {
        dialog.soundPlayer = appComponent.belbetorSoundPlayerProvider.get()
    }

    /** The self-scan shopping list attaches the line clicks (its view model is the activity's, from ViewModelComponent). */
    override fun injectMyListFragment(telriNexFragment: nl.ah.appie.app.belbetor.mylist.TelriNexFragment) {
        telriNexFragment.itemClickSupport = app.ui.click.RecyclerClickAttacher(null)
    }
}
