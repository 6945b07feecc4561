package app.di2

import androidx.fragment.app.Fragment
import app.analytics.events.WebflowEvent
import app.callbacks.ComponentMarker
import app.compose.state.ComposeMarker
import app.compose2.ChromeCustomTabsLauncher
import app.fragment.base.ComponentHolder
import app.fragment.insets.FragmentInsetsListener
import app.hilt2.FragmentInjector as IngredientsInjector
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
// issue 18 (session 25, s25-design)
import app.brivalio.BrivaLioFragment
import app.brivalio.FragmentInjector as BrivaLioInjector
// issue 7 (session 25, s25-start, round 4)
import reopen.order.BelbetorActivity.Injector as ReopenNotPossibleInjector
import app.seldenex.benefits.ComponentInjector as SeldeNexBenefitsInjector
import app.seldenex.benefits.SeldeNexBenefitsFragment
// issue 7 (session 28, s28-shell, round 2)
import app.hilt5.FragmentInjector as MemberErrorFixerInjector
import app.hilt5.MemberErrorFixerFragment
import reopen.order.ReopenNotPossibleDialog
// issue 7 (session 28, s28-start)
import app.premium.promo.FragmentInjector as PremiumPromoInjector
import app.premium.promo.PremiumPromoFragment
import settings.SettingsDataStore
// issue 7 (session 28, s28-infra, round 3)
import app.fragment2.FragmentInjector as GarleTroOrderMenuInjector
import app.fragment2.GarleTroOrderMenuFragment
// issue 7 (session 29, s29-infra)
import app.hilt.ComponentHolder as RegionSelectionComponent
import app.hilt4.FragmentInjector as OptionsDialogInjector
import app.hilt4.OptionsDialogFragment
// issue 7 (session 31, s31-shell)
import app.hilt6.FragmentInjector as ComposeSheetInjector
// issue 7 (session 31, s31-web)
import app.injection.FlutterEngineBaseFragment
import androidx.appcompat.app.AppCompatActivity
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import dagger.internal.DoubleCheck
import javax.inject.Provider
import premium.status.PremiumCancelFragment
import lifestyle.LifestyleHubFragment
import app.injection.FragmentInjector as FlutterEngineInjector
// issue 7 (session 32, s32-nav)
import app.giftcard.ui.Alternative as ProductBundleInjector
import app.giftcard.ui.ProductBundleFragment
import app.selnonia.DialogInjector as SelnoNiaInjector
import app.selnonia.FragmentInjector as SynoVexSalesInjector
import app.selnonia.SelnoNiaFragment
import app.selnonia.SynoVexSalesFragment
import app.ui.fragment.ActivityInjector as SynoVexStatusInjector
import app.ui.fragment.SynoVexStatusFragment
// issue 70 (session 46, bonus)
import app.tabs.FragmentInjector as ListTabInjector
import app.tabs.ListTabScreenFactory
import app.ui.hilt.FragmentInjector as PersonalOffersInjector
import app.ui.hilt.OnboardingEnablePersonalOffersFragment
import alvovan.AlvoVanFragment
import alvovan.AlvoVanNavigator
import alvovan.FragmentInjector as AlvoVanInjector
import androidx.lifecycle.lifecycleScope
import app.advertisement3.AdvertisementClickHandler
import app.bonus4.BaseTalmeVioFragment
import app.bonus4.TalmeVioFragment
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetAssignedVariationGroupUseCase
import app.campaign2.IsCampaignAssignedUseCase
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.crosssell.ExperimentGroupsProvider
import app.garletro.GarleTroSelector
import app.member.holder.GetMemberUseCase
import app.navigation.launchers.QuateVelLauncher
import app.preferences2.AppPreferences
import bonus.overview.TalmeVioDelegate
import bonus4.BonusFolderFragment
import zennolor.QuateVelOnboardingPreferences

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
    DefaultViewModelFactories.FragmentEntryPoint, SeldeNexBenefitsInjector, PremiumPromoInjector, MemberErrorFixerInjector, GarleTroOrderMenuInjector,
    RegionSelectionComponent, OptionsDialogInjector, FlutterEngineInjector,
    SynoVexSalesInjector, SelnoNiaInjector, SynoVexStatusInjector /* issue 7 (session 32, s32-web): the subscription flow screens */,
    app.spotlight.FragmentEntryPoint /* issue 7 (session 29, s29-shell, round 2): the celebration overlay injects nothing */,
    ComposeSheetInjector /* issue 7 (session 31, s31-shell): the title-and-body sheet injects nothing */,
    ProductBundleInjector.Injector /* issue 7 (session 32, s32-nav) */,
    app.selnonia.BottomSheetInjector /* issue 7 (session 34, s34-web) */,
    app.welvenia.handlers.ViewInjector /* issue 14 (session 36, s36-loyalty) */,
    ListTabInjector, PersonalOffersInjector, BaseTalmeVioFragment.Injector, bonus4.TalmeVioFragment.Injector,
    AlvoVanInjector /* issue 70 (session 46, bonus) */ {

    override fun getHiltInternalFactoryFactory() = ViewModelComponent.factoryFactory(appComponent)

    override fun injectDetailFragment(detailFragment: PrivacyConsentDialogFragment) {
        detailFragment.uiStateSaveable = PrivacyConsentUiStateSaveable(
            fragment,
            "nl.ah.appie.member.privacy.PrivacyConsentUiStateSaveable"
        )
        detailFragment.privacyPreferences = appComponent.privacyPreferencesProvider.get()
        detailFragment.analyticsManager = EventTrackerHolder(appComponent.analyticsTrackerProvider.get())
        detailFragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /** The logout reason dialog opens the search screen when it is closed. */
    override fun injectFragment(fragment: ReasonDialogFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /**
     * The screens the tab shell puts on a tab: their navigation controller is the hosting activity (the tab
     * activity is one). Their `fragmentFactory` (tabs.FragmentFactory) waits for that class to come into the build.
     */
    override fun injectFragment(ingredientsFragment: IngredientsFragment) {
        ingredientsFragment.navigationController = navigationController()
    }

    override fun inject(fragment: PushNotificationSettingsFragment) {
        fragment.navigationController = navigationController()
    }

    /** The onboarding pager keeps its current page across recreation. */
    override fun injectHost(fragment: OnboardingPagerFragment) {
        fragment.uiStateSaveable = OnboardingUiStateSaveable(
            fragment,
            "nl.ah.appie.onboarding.presentation.OnboardingUiStateSaveableProvider"
        )
    }

    /** Issue 18: the onboarding terms page splits its terms over two texts while touch exploration is on. */
    override fun injectFragment(fragment: TermsAndConditionsFragment) {
        fragment.touchExplorationProvider = ContextCheck(fragment.requireContext())
    }

    /** issue 18 (session 25, s25-design): the business-payment info sheet opens its link in a custom tab. */
    override fun inject(fragment: BrivaLioFragment) {
        fragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /** issue 7 (session 25, s25-start, round 4): the "order cannot be reopened" dialog opens the orders web page in a custom tab. */
    override fun injectReopenNotPossibleDialog(dialog: ReopenNotPossibleDialog) {
        dialog.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
    }

    /** issue 17 (session 27, s27-p24p44): the bonus card benefits screen opens the app's screens by intent. */
    override fun inject(fragment: SeldeNexBenefitsFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** issue 7 (session 28, s28-start): the premium promo sheet holds the feature flags and the settings store. */
    override fun inject(fragment: PremiumPromoFragment) {
        fragment.remoteConfig = appComponent.featureFlagRepositoryProvider.get()
        fragment.settings = SettingsDataStore()
    }

    /** issue 7 (session 28, s28-shell, round 2): the member error fixer opens fixing pages by intent and tracks its error states. */
    override fun injectFragment(memberErrorFixerFragment: MemberErrorFixerFragment) {
        memberErrorFixerFragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        memberErrorFixerFragment.eventTracker = appComponent.analyticsTrackerProvider.get()
    }

    /** issue 7 (session 28, s28-infra, round 3): the order menu sheet opens the order moment picker by intent. */
    override fun injectFragment(fragment: GarleTroOrderMenuFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /** issue 7 (session 29, s29-infra): the shopping intent modal opens the check-in by intent. */
    override fun injectFragment(fragment: OptionsDialogFragment) {
        fragment.factory = appComponent.createActivityIntentFactory()
    }

    /** issue 7 (session 31, s31-web): a flow screen draws its flow on the app's one flow router. */
    override fun injectFragment(frag: FlutterEngineBaseFragment) {
        frag.engineController = appComponent.flowRouterProvider.get()
        // issue 7 (session 35, s35-web): the premium cancel screen's exit survey, on an Oblanor hosted on its
        // activity, made when the survey is first asked for.
        if (frag is PremiumCancelFragment) {
            frag.oblanor = DoubleCheck.lazy(Provider {
                Oblanor().also { oblanor ->
                    oblanor.activity = frag.requireActivity() as AppCompatActivity
                    with(Oblanor) { oblanor.startDeploymentOnInterval() }
                }
            })
        }
        // session 37, s37-wiring: the lifestyle hub opens its routes' screens through the app's intent factory.
        if (frag is LifestyleHubFragment) {
            frag.activityIntentFactory = appComponent.createActivityIntentFactory()
        }
    }

    /** issue 7 (session 32, s32-nav): the product bundle sheet opens a product's page by intent. */
    override fun injectProductBundleFragment(fragment: ProductBundleFragment) {
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /**
     * issue 7 (session 32, s32-web): the delivery-bundle and premium sales screens and the delivery-bundle status
     * screen draw their flow on the app's flow router and open pages through the activity. Their fragmentFactory
     * (`navigation.FragmentNavigator`) waits for `tabs.FragmentFactory`, which is not in the build yet.
     */
    override fun injectFragment(fragment: SynoVexSalesFragment) {
        fragment.engineController = appComponent.flowRouterProvider.get()
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.navigationController = navigationController()
    }

    override fun injectDialog(fragment: SelnoNiaFragment) {
        fragment.engineController = appComponent.flowRouterProvider.get()
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
        fragment.navigationController = navigationController()
    }

    override fun injectActivity(fragment: SynoVexStatusFragment) {
        fragment.engineController = appComponent.flowRouterProvider.get()
        fragment.navigationController = navigationController()
    }

    private fun navigationController() = fragment.requireActivity() as FragmentInsetsListener

    /** Opens the dialog's links: each names a web flow, which the app fetches once and keeps. */
    fun createChromeCustomTabsLauncher(): ChromeCustomTabsLauncher {
        return ChromeCustomTabsLauncher(
            WebflowEvent(appComponent.analyticsTrackerProvider.get()),
            BaseUrlResolver(null),
            GetWebFlowUseCase(appComponent.webFlowRepositoryProvider.get())
        )
    }

    /** issue 7 (session 34, s34-web): the inactive-subscription flow screen draws on the flow router and opens the main screen. */
    override fun injectBottomSheet(fragment: app.selnonia.SubscriptionInactiveFragment) {
        fragment.engineController = appComponent.flowRouterProvider.get()
        fragment.activityIntentFactory = appComponent.createActivityIntentFactory()
    }

    /**
     * issue 14 (session 36, s36-loyalty): the store contact sheet shows the store's page in its container; its
     * fragmentFactory (`navigation.FragmentNavigator`) waits for `tabs.FragmentFactory`, which is not in the build yet.
     */
    override fun inject(storeReceiptFragment: app.welvenia.handlers.StoreReceiptFragment) {
    }

    /** issue 70 (session 46, bonus): the Bonus tab's host fragment only creates its root screen; it injects nothing. */
    override fun inject(fragment: ListTabScreenFactory) {
    }

    /** issue 70 (session 46, bonus): the personal offers step of the onboarding tracks its page view. */
    override fun injectFragment(fragment: OnboardingEnablePersonalOffersFragment) {
        fragment.applicationTracker = appComponent.analyticsTrackerProvider.get()
    }

    /**
     * issue 70 (session 46, bonus): the Bonus tab's overview navigates through its delegate: ads, the personal offers
     * onboarding, web pages, the app's screens (the fragment factory), the order mode sheet (scoped to the fragment).
     */
    override fun injectTalmeVioFragment(fragment: TalmeVioFragment) {
        val intents = appComponent.createActivityIntentFactory()
        val navigator = appComponent.createFragmentNavigator()
        val prilaNix = appComponent.prilaNixRepositoryProvider.get()
        fragment.navigator = TalmeVioDelegate(
            AdvertisementClickHandler(intents), intents,
            QuateVelLauncher(intents, QuateVelOnboardingPreferences(GetMemberUseCase(appComponent.memberRepositoryProvider.get()),
                AppPreferences(appComponent.application)), navigator, navigationController()),
            createChromeCustomTabsLauncher(), navigator, navigationController(),
            GarleTroSelector(CountCampaignVisitUseCaseImpl(prilaNix), IsCampaignAssignedUseCase(prilaNix),
                IsVariationGroupAssignedUseCase(prilaNix), fragment.lifecycleScope),
            ExperimentGroupsProvider(GetAssignedVariationGroupUseCase(prilaNix)),
            IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
        )
    }

    /** issue 70 (session 46, bonus): the bonus folder opens web pages, products and its period prompt. */
    override fun injectBonusFolderFragment(fragment: BonusFolderFragment) {
        fragment.chromeCustomTabsLauncher = createChromeCustomTabsLauncher()
        fragment.fragmentFactory = appComponent.createFragmentNavigator()
        fragment.navigationController = navigationController()
    }

    /** issue 70 (session 46, bonus): the bonus group screen's navigator and page view tracker. */
    override fun inject(fragment: AlvoVanFragment) {
        fragment.navigator = AlvoVanNavigator(appComponent.createActivityIntentFactory(), appComponent.createFragmentNavigator(),
            navigationController())
        fragment.eventTracker = appComponent.analyticsTrackerProvider.get()
    }
}
