/*
 * Turns a TabConfig into navigation inside a TabActivity. handleNavigationStack first picks and
 * shows a main tab, then may clear or scroll that tab, then walks the destinations in order, and
 * last hands the config's deepLinkData to the current tab. Most destinations either push a
 * fragment onto the current tab through tabNavigator.showFragment or start an activity or result
 * launcher on the passed activity; a few show a dialog, open a custom tab, fire an Oblanor event
 * or are only logged. The class also serves as a FragmentInsetsListener, so child fragments added
 * elsewhere end up in the same tab. bottomNavigationView must be assigned before a config with
 * restoreState is handled.
 */
package app.deeplink2

import com.eldevex.albertheijn.R

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog3.AlertDialogFragment
import app.dialog3.showAlertDialog
import app.fragment.insets.FragmentInsetsListener
import app.helpers.runIfStateNotSaved
import app.models.CheckOutcome
import app.models.CheckoutArgs
import app.oblanor.OblanorEventTrigger
import app.navigation.launchers.CardTypeIntentFactory
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.navigation8.NavigationTarget
import app.navigation8.startChooserActivity
import app.navigation9.LaunchParamKey
import app.navigation9.ScreenName
import app.provider.Provider2
import app.belbetor.rules.BelbeTorErrorReporter
import app.tabs2.Bonus as BonusItem
import app.tabs2.Cooking as CookingItem
import app.tabs2.Home as HomeItem
import app.tabs2.MyList as MyListItem
import app.tabs2.Product as ProductItem
import app.tabs2.TabItem
import app.tabs4.TabCallback
import app.ui.hilt2.WeekMenuFragment
import bonus2.BonusOrderModeUseCase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import java.time.LocalDate
import login.CustomTabsConfig
import logging.Logger
import nl.ah.appie.app.tabs.TabActivity
import nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity
import nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingActivity
import nl.ah.appie.profile.onboarding.OnboardingActivity
import airmilesnav.FendatiaDestination as QuateTecDestination

/**
 * All collaborators come in through the constructor; tabNavigator is the only one that is public,
 * and every tab and fragment step in this class runs through it.
 */
class NavigationStackHandler(
    private val activityIntentFactory: IntentFactory,
    private val getQuateVelCurrentDateUseCase: BonusOrderModeUseCase,
    private val fragmentFactory: FragmentFactory,
    private val myCardsLauncher: CardTypeIntentFactory,
    val tabNavigator: TabController,
    private val belbetorLogger: BelbeTorErrorReporter,
    private val urlOpener: CustomTabsConfig,
    private val oblanor: Provider2<Oblanor>,
) : FragmentInsetsListener {
    /**
     * Optional hook; when it is null, tab changes made by handleNavigationStack go unreported.
     */
    var tabChangeListener: TabChangeListener? = null
    /**
     * lateinit, and read only when a tab is selected and restoreState is true, so a config that
     * restores state throws UninitializedPropertyAccessException if this was never set.
     */
    lateinit var bottomNavigationView: BottomNavigationView

    /**
     * A fun interface, so callers can assign a plain lambda to tabChangeListener.
     */
    fun interface TabChangeListener {
        fun onTabChanged(tabItem: TabItem)
    }

    /**
     * A child fragment reported by the insets machinery is shown in the current tab, but only
     * through runIfStateNotSaved on the navigator's fragment manager, so the transaction is tied
     * to that manager's saved state.
     */
    override fun onChildFragmentAdded(fragment: Fragment) {
        tabNavigator.fragmentManager.runIfStateNotSaved {
            tabNavigator.showFragment(fragment)
        }
    }

    /**
     * Order matters: the tab is chosen first so that clearing, scrolling and the pushed
     * destinations all act on the tab just shown, and deepLinkData is applied last so it sees the
     * final stack. For QuateVel and QuateVelOnboarding the date falls back from the link's own
     * date to orderModeHelper.currentDate() and then to LocalDate.now(). For ProductSearch, null
     * link data gives HomeDestination.instance, and a Taxonomy with null data opens nothing.
     */
    fun handleNavigationStack(
        activity: TabActivity,
        navigationStack: TabConfig,
    ) {
        // Without an explicit tab, the home tab is only opened when no tab is shown yet
        val selectedNavigationTab = navigationStack.mainTab ?: if (tabNavigator.currentTab() == null) HomeItem else null

        // A null selection means mainTab was null while a tab is already shown; tab syncing,
        // showTab and the listener are then skipped, and only the steps below run.
        selectedNavigationTab?.let { tabItem ->
            if (navigationStack.restoreState) {
                // The item is set only when it differs, because assigning selectedItemId makes the
                // BottomNavigationView select the item again and run its selection listener; if
                // type already matches, nothing changes.
                if (bottomNavigationView.selectedItemId != tabItem.type) {
                    bottomNavigationView.selectedItemId = tabItem.type
                }
            }

            // Each tab kind is shown with its own tag string, with false as the second argument,
            // and with a lambda that calls the matching create method.
            when (tabItem) {
                is HomeItem -> tabNavigator.showTab("HomeTabFragment", false) { it.createHomeTab() }
                is BonusItem -> tabNavigator.showTab("BonusTabFragment", false) { it.createBonusTab() }
                is CookingItem -> tabNavigator.showTab("CookingTabFragment", false) { it.createCookingTab() }
                is MyListItem -> tabNavigator.showTab("ListTabFragment", false) { it.createListTab() }
                is ProductItem -> tabNavigator.showTab("ProductsTabFragment", false) { it.createProductsTab() }
            }

            // Reported after showTab, whether or not restoreState synced the bottom bar.
            tabChangeListener?.onTabChanged(tabItem)
        }

        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry on the current
        // tab's child stack, so the destinations below start from the tab's root; with no current
        // tab nothing happens.
        if (navigationStack.clearStack) {
            (tabNavigator.currentTab())?.run {
                // Guarded like onChildFragmentAdded, because popBackStack is a fragment manager
                // operation tied to its saved state.
                childFragmentManager.runIfStateNotSaved {
                    childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }

        // Looks up the tab's content fragment in R.id.fragment_container and calls apply() only if
        // it implements TabCallback; an empty container or any other fragment type is left alone.
        if (navigationStack.scrollToTop) {
            (tabNavigator.currentTab())?.let { tabFragment ->
                val childFragment = tabFragment.childFragmentManager.findFragmentById(R.id.fragment_container)
                (childFragment as? TabCallback)?.apply()
            }
        }

        // Destinations run in list order, so fragments stack on each other: for [Orders,
        // OrderDetails] the details screen ends up above the order history. Started activities do
        // not join the tab's fragment stack.
        navigationStack.destinations.forEach { stackDestination ->
            when (stackDestination) {
                is Destination.OblavikMagazine -> tabNavigator.showFragment(
                    fragmentFactory.createTargetFragment(
                        NavigationTarget.MagazineTarget(
                            stackDestination.uri,
                        ),
                    ),
                )
                // WeekMenuFragment is built directly here, unlike most fragments, which come from
                // fragmentFactory.
                Destination.OblavikWeekmenu -> tabNavigator.showFragment(WeekMenuFragment())
                Destination.OblavikWeekmenuPreferences -> tabNavigator.showFragment(
                    fragmentFactory.createTargetFragment(NavigationTarget.WeekMenuPreferencesTarget),
                )
                // Overview and donation share one launcher and result launcher, and differ only in
                // the QuateTecDestination passed.
                Destination.QuateTec -> activity.quateTecLauncher.launch(activity.quateTecResultLauncher, QuateTecDestination.OVERVIEW)
                Destination.QuateTecDonation -> activity.quateTecLauncher.launch(activity.quateTecResultLauncher, QuateTecDestination.DONATION)
                // Started through the activity's own launcher, so its result comes back to
                // toGoResultLauncher on the activity, not to this class.
                Destination.AhToGo -> activity.toGoLauncher.launch(activity.toGoResultLauncher)
                Destination.BarcodeScanner -> activity.startActivity(activityIntentFactory.createLocationIntent())
                is Destination.QuateVel -> tabNavigator.showFragment(
                    fragmentFactory.createBonusStartDateFragment(
                        stackDestination.quateVelStartDate ?: getQuateVelCurrentDateUseCase.orderModeHelper.currentDate() ?: LocalDate.now(),
                    ),
                )
                is Destination.QuateVelOnboarding -> activity.quateVelOnboardingResultLauncher.launch(
                    LegacyQuateVelOnboardingActivity.createIntent(
                        activity,
                        stackDestination.quateVelStartDate ?: getQuateVelCurrentDateUseCase.orderModeHelper.currentDate() ?: LocalDate.now(),
                        false,
                    ),
                )
                // CheckIn and CheckOut build their intents with the activity's
                // activityIntentFactory, not the injected one; CheckOut passes CheckoutArgs(true).
                Destination.CheckIn -> activity.startActivity(activity.activityIntentFactory.createShareIntent())
                Destination.CheckOut -> activity.startActivity(activity.activityIntentFactory.createFromSource(CheckoutArgs(true)))
                is Destination.ZalveLia -> tabNavigator.showFragment(fragmentFactory.orderDetails(stackDestination.orderId))
                Destination.CustomerService -> activity.startActivity(activityIntentFactory.createMainIntent())
                Destination.CustomerServiceChat -> activity.startActivity(activityIntentFactory.createHomeIntent())
                Destination.CustomerServiceWithComplaintForm -> activity.startActivity(activityIntentFactory.createOrdersIntent())
                Destination.CustomerServiceWithProductComplaint -> activity.startActivity(activityIntentFactory.createCartIntent())
                // The consent dialog goes on the activity's supportFragmentManager under its own
                // tag, not onto the tab's child stack.
                Destination.DataConsent -> fragmentFactory.createDataConsentDialog().show(activity.supportFragmentManager, "dataConsentTag")
                is Destination.SynoVexSales -> tabNavigator.showFragment(fragmentFactory.createSynoVexSalesFragment(isB2B = stackDestination.isB2B))
                is Destination.SynoVexPayment -> tabNavigator.showFragment(
                    fragmentFactory.createPaymentFragment(
                        stackDestination.paymentId,
                        stackDestination.paymentDetails,
                    ),
                )
                // Takes no arguments, unlike the SynoVexPayment branch above, which passes the
                // payment id and details.
                Destination.SynoVexPaymentDetail -> tabNavigator.showFragment(fragmentFactory.createSynoVexPaymentDetailFragment())
                is Destination.PelneTro -> tabNavigator.showFragment(
                    fragmentFactory.createPelneTroFragment(
                        stackDestination.bonusPeriodStartDate,
                    ),
                )
                // Opened with analytics tracking turned off.
                Destination.SynoVexStatus -> tabNavigator.showFragment(fragmentFactory.createSynoVexStatusFragment(shouldTrackAnalytics = false))
                is Destination.BelvaTra -> tabNavigator.showFragment(fragmentFactory.scratchingCampaign(stackDestination.campaignId))
                Destination.DigitalReceipts -> tabNavigator.showFragment(fragmentFactory.receipts())
                // The overview is created with true as its only argument.
                Destination.FavoriteListsOverview -> tabNavigator.showFragment(fragmentFactory.createFavoriteListsOverviewFragment(true))
                Destination.ForgotPasswordFlow -> activity.startActivity(activityIntentFactory.createReviewIntent())
                Destination.FlutterBackstage -> tabNavigator.showFragment(fragmentFactory.createFlutterBackstageFragment())
                Destination.IngredientSearch -> tabNavigator.showFragment(fragmentFactory.createIngredientSearchFragment())
                Destination.Leftovers -> tabNavigator.showFragment(fragmentFactory.createLeftoversFragment())
                // overridePendingTransition must follow startActivity directly to apply to that
                // start; the new screen slides in from the right while the current one stays.
                Destination.LifestyleAdvice -> {
                    activity.startActivity(activityIntentFactory.createCheckoutWithInfo(CheckOutcome.Advice(isDeeplink = true)))
                    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
                }
                // Same start-then-transition pattern as LifestyleAdvice, with CheckOutcome.Check
                // and isDeeplink set.
                Destination.LifestyleCheck -> {
                    activity.startActivity(activityIntentFactory.createCheckoutWithInfo(CheckOutcome.Check(isDeeplink = true)))
                    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
                }
                Destination.LifestyleHub -> tabNavigator.showFragment(fragmentFactory.createLifestyleHubFragment())
                // Same pattern again, with CheckOutcome.Results.
                Destination.LifestyleResults -> {
                    activity.startActivity(activityIntentFactory.createCheckoutWithInfo(CheckOutcome.Results(isDeeplink = true)))
                    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
                }
                Destination.Login -> activity.startActivity(activityIntentFactory.createLoginIntent())
                is Destination.LoyaltyChallenge -> tabNavigator.showFragment(fragmentFactory.createLoyaltyChallengeFragment(stackDestination.challengeId))
                Destination.MessageCenter -> tabNavigator.showFragment(fragmentFactory.createMessageCenterFragment())
                is Destination.Mfa -> activity.startActivity(activityIntentFactory.createPairIntent(stackDestination.uuid, stackDestination.code))
                Destination.MyAhPromotion -> tabNavigator.showFragment(fragmentFactory.createMyAhPromotionFragment())
                // My cards opens with an empty list passed to the card type intent factory.
                Destination.MyCards -> activity.startActivity(myCardsLauncher.createIntent(emptyList()))
                // Recipes open through cookingHome with the cookbook target, not through a
                // recipes-specific factory method.
                Destination.MyRecipes -> tabNavigator.showFragment(fragmentFactory.cookingHome(NavigationTarget.CookbookTarget))
                is Destination.ActivityScreen -> activity.startActivity(activityIntentFactory.createActivityScreenIntent(stackDestination.value))
                Destination.NotificationsSettings -> tabNavigator.showFragment(fragmentFactory.notificationSettings())
                Destination.OneTimeChangeAddress -> activity.startActivity(activityIntentFactory.createFavoritesIntent())
                is Destination.OrderDetails -> tabNavigator.showFragment(fragmentFactory.orderDetails(stackDestination.orderId.toInt()))
                Destination.Orders -> tabNavigator.showFragment(fragmentFactory.orderHistory())
                is Destination.DetailScreen -> tabNavigator.showFragment(fragmentFactory.createDetailScreenFragment(stackDestination.id))
                is Destination.ArgumentScreen -> tabNavigator.showFragment(fragmentFactory.createArgumentScreenFragment(stackDestination.argument))
                Destination.PaperReceipt -> tabNavigator.showFragment(fragmentFactory.createPaperReceiptFragment())
                Destination.Preferences -> tabNavigator.showFragment(fragmentFactory.createPreferencesFragment())
                // PremiumCalculation reuses the SelnoNia fragment with true, while the SelnoNia
                // branch below passes the link's showSavingsPotential flag.
                Destination.PremiumCalculation -> tabNavigator.showFragment(fragmentFactory.createSelnoNiaFragment(true))
                is Destination.PremiumPayment -> tabNavigator.showFragment(
                    fragmentFactory.createSubscriptionPaymentFragment(
                        stackDestination.paymentId,
                        stackDestination.paymentDetails,
                    ),
                )
                // The premium payment detail is created with a null argument, so no payment
                // context is passed, unlike PremiumPayment.
                Destination.PremiumPaymentDetail -> tabNavigator.showFragment(fragmentFactory.premiumDetail(null))
                is Destination.SelnoNia -> tabNavigator.showFragment(fragmentFactory.createSelnoNiaFragment(stackDestination.showSavingsPotential))
                is Destination.PremiumStatus -> tabNavigator.showFragment(fragmentFactory.premiumOverview())
                is Destination.PreviouslyBought -> tabNavigator.showFragment(fragmentFactory.previouslyBought(stackDestination.pboDeepLinkData))
                is Destination.ProductDetail -> tabNavigator.showFragment(fragmentFactory.productDetailById(stackDestination.productId, false))
                // Products and ProductCategories both end in fragmentFactory.categories().
                Destination.Products -> tabNavigator.showFragment(fragmentFactory.categories())
                is Destination.ProductBrand -> tabNavigator.showFragment(
                    fragmentFactory.createBrandPageFragment(
                        brand = stackDestination.brand,
                        deepLinkData = stackDestination.deepLinkData,
                    ),
                )
                is Destination.ProductSearch -> tabNavigator.showFragment(
                    fragmentFactory.createProductSearchFragment(
                        null,
                        destination = stackDestination.deepLinkData?.let { deepLinkData ->
                            app.models.Destination.DeepLinkDestination(
                                deepLinkData,
                            )
                        } ?: app.models.Destination.HomeDestination.instance,
                    ),
                )
                // A search link with a term opens the product search on that term, its link data as the destination.
                is Destination.SearchWithTerm -> tabNavigator.showFragment(
                    fragmentFactory.createProductSearchFragment(
                        stackDestination.searchTerm,
                        destination = app.models.Destination.DeepLinkDestination(stackDestination.deepLinkData),
                    ),
                )
                // DorviRel, its overview and its info screen each push a fragment from its own
                // factory method.
                Destination.DorviRel -> tabNavigator.showFragment(fragmentFactory.createDorviRelFragment())
                Destination.OverviewScreen -> tabNavigator.showFragment(fragmentFactory.createOverviewScreenFragment())
                Destination.InfoScreen -> tabNavigator.showFragment(fragmentFactory.createInfoScreenFragment())
                // No screen is pushed; a one-button alert is shown instead on the activity's
                // fragment manager.
                Destination.DorviRelNotForB2bError -> {
                    val supportFragmentManager = activity.supportFragmentManager
                    val builder = AlertDialogFragment.Builder()
                    builder.setTitle(R.string.not_available)
                    builder.setMessage(R.string.purchase_stamps_order_in_browser_alert_message)
                    builder.setPositiveButton(R.string.OK, dismissOnClick = true)
                    // Cancel is disabled, so the OK button, set to dismiss on click, is the way to
                    // close the dialog.
                    builder.disableCancel()
                    // The fixed tag gives the dialog a known name in supportFragmentManager.
                    showAlertDialog(builder.build(), supportFragmentManager, "fragment-purchase-stamps-b2b-error-dialog")
                }
                // Launched through the activity's result launcher, so the onboarding result is
                // handled by the activity.
                Destination.DorviRelOnboarding -> activity.dorviRelOnboardingResultLauncher.launch(DorviRelOnboardingActivity.createIntent(activity))
                is Destination.RecipeDetail -> tabNavigator.showFragment(
                    fragmentFactory.createRecipeDetailFragment(stackDestination.recipeId, stackDestination.openStepByStepScreen),
                )
                Destination.RecipeSearch -> tabNavigator.showFragment(fragmentFactory.createRecipeSearchFragment())
                Destination.Belbetor -> {
                    // The origin key is set on the reporter before the activity starts, marking
                    // this navigation stack as where it was opened from.
                    belbetorLogger.setKeyValue(LaunchParamKey.BELBETOR_ORIGIN, ScreenName.NAVIGATION_STACK.value)
                    activity.startActivity(activityIntentFactory.createCameraIntent())
                }
                Destination.Settings -> tabNavigator.showFragment(fragmentFactory.createSettingsFragment())
                is Destination.StampDetail -> tabNavigator.showFragment(fragmentFactory.createStampDetailFragment(stackDestination.stampProgramId))
                is Destination.Stores -> tabNavigator.showFragment(fragmentFactory.createStoresFragment(withActiveCart = false))
                // Store search opens with null and false as its arguments.
                Destination.StoreSearch -> tabNavigator.showFragment(fragmentFactory.storeSearch(null, false))
                is Destination.SubscriptionInactive -> tabNavigator.showFragment(
                    fragmentFactory.createSubscriptionDetailFragment(
                        stackDestination.subscriptionType.value(),
                        stackDestination.paymentReference,
                        stackDestination.subscriptionPurchasePrice,
                        stackDestination.bankAccountAh,
                    ),
                )
                is Destination.ZalbeBex -> tabNavigator.showFragment(fragmentFactory.zalbeBex(stackDestination.siteTarget))
                is Destination.WebView -> urlOpener.openInCustomTab(stackDestination.link, activity)
                is Destination.UnknownDeepLinkIntent -> activity.startChooserActivity(null, stackDestination.intent)
                // Like most destinations here, Wallet pushes a single fragment onto the current
                // tab.
                Destination.Wallet -> tabNavigator.showFragment(fragmentFactory.createWalletFragment())
                is Destination.TaxonomyProductList -> tabNavigator.showFragment(
                    fragmentFactory.taxonomyProductList(stackDestination.taxonomyProductListDeepLinkData),
                )
                is Destination.Taxonomy -> stackDestination.data?.let { data ->
                    tabNavigator.showFragment(fragmentFactory.taxonomyProductList(data))
                }
                is Destination.SubTaxonomyOverview -> tabNavigator.showFragment(
                    fragmentFactory.subTaxonomyOverview(stackDestination.subTaxonomyName),
                )
                is Destination.FenvoTia -> tabNavigator.showFragment(fragmentFactory.taxonomyOverview(stackDestination.laneId, null))
                // Same target as Products above.
                Destination.ProductCategories -> tabNavigator.showFragment(fragmentFactory.categories())
                is Destination.DeliverySlot -> tabNavigator.showFragment(fragmentFactory.dateSelection(stackDestination.date))
                // Profile, address, info, coupon, help, offer and list screens below each push one
                // argument-free fragment onto the current tab.
                Destination.Profile -> tabNavigator.showFragment(fragmentFactory.profile())
                Destination.ProfileEdit -> tabNavigator.showFragment(fragmentFactory.personalData())
                Destination.Addresses -> tabNavigator.showFragment(fragmentFactory.deliveryAddresses())
                Destination.AppInfo -> tabNavigator.showFragment(fragmentFactory.about())
                Destination.Coupons -> tabNavigator.showFragment(fragmentFactory.coupons())
                Destination.Help -> tabNavigator.showFragment(fragmentFactory.help())
                Destination.Offers -> tabNavigator.showFragment(fragmentFactory.offers())
                Destination.ShoppingList -> tabNavigator.showFragment(fragmentFactory.shoppingList())
                is Destination.SynoVexOffer -> tabNavigator.showFragment(fragmentFactory.synoVexSignup())
                is Destination.AppOnboarding -> activity.startActivity(
                    Intent(activity, OnboardingActivity::class.java).putExtra("onFinishIntent", stackDestination.onFinishIntent),
                )
                // No screen for these in the tree yet: they are logged and not opened.
                is Destination.Campaign, is Destination.OrderTab,
                is Destination.ProductList, is Destination.Article,
                is Destination.PaymentResult, is Destination.PaymentStatus, is Destination.Subscription,
                is Destination.PremiumPurchase, Destination.Welcome, Destination.SeldeNexQr,
                Destination.LifestyleProfile, Destination.LifestyleOverview, Destination.LifestyleChallenges,
                Destination.Feedback, Destination.PaymentMethods, Destination.Inbox, Destination.Personalisation,
                Destination.Vouchers, Destination.Household, Destination.MyFavorites, Destination.Family,
                Destination.Savings, Destination.Purchases,
                -> Logger.d("Destination not reachable yet: $stackDestination")
                is Destination.OblanorForm -> {
                    // The Oblanor instance is taken from the provider only at this point, so it
                    // is only fetched when this destination is present. No activity is passed to
                    // the trigger.
                    OblanorEventTrigger.triggerEvent(
                        oblanor = oblanor.get(),
                        formId = stackDestination.formId,
                        parameters = stackDestination.extras,
                        activity = null,
                    )
                }
            }
        }

        // Runs after all destinations. With no deepLinkData, or with no current tab, nothing is
        // applied and the data is dropped.
        navigationStack.deepLinkData?.let { deepLinkInformation ->
            tabNavigator.currentTab()?.let { baseTabFragment ->
                val fragment = baseTabFragment.childFragmentManager.findFragmentById(R.id.fragment_container)
                // If the tab already has a content fragment, its UI state is restored right away;
                // otherwise the data is parked on uiStateSaveable for later.
                if (fragment != null) {
                    baseTabFragment.restoreUiState(deepLinkInformation)
                } else {
                    // Kept until the tab's content fragment exists
                    baseTabFragment.uiStateSaveable.pendingDeepLinkData = deepLinkInformation
                }
            }
        }
    }
}
