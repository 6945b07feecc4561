/*
 * Hosts the app's bottom-tab screen. It builds the navigation bar from the view model's tab list
 * and turns each tab selection into a TabConfig posted on showActivationPage. Added screens, back
 * presses and Up go to the navigation stack handler. The view model holds the shared state:
 * tabToBeSelected, a child-screen counter that selection, reselection and Up switch off, and
 * one-shot flags that tab clicks read into isInitialLoad and then clear. Lifecycle, result,
 * permission, memory and intent callbacks are forwarded to the hosted Flutter fragments, and the
 * message handlers and region listener live only between onResume and onPause.
 */
package nl.ah.appie.app.tabs

import nl.ah.appie.analytics.AnalyticsTracker as ActivityReselectedListener
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import batch.BatchDeliveryClient
import com.batch.android.Batch
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import databinding.TabActivityBinding
import databinding.TabBadgeBinding
import delegates.MopinionDelegateHolder
import app.login.base.CancelableHost
import app.helpers.ActivityHelper
import app.checkout.EventHandlerDispatcher
import app.injection.FlutterFragmentCollector as FlutterLifecycleHandler
import fragment.util.FragmentVisibility.hasVisibleFragment
import app.fragment.insets.WindowInsetsController
import app.fragment.insets.FragmentInsetsListener
import app.shortcuts.StartIntentHelper
import app.shortcuts.StateSource
import member.FlutterNavigationStackHandler
import app.login.base.ReasonDialogFactory as MemberIdStateHandler
import messaging.MessageBoard
import app.message.handlers.ActivityMessageHandler as IntentMessageHandler
import app.message.handlers.SnackbarMessageHandler as LegalStatement2Controller
import app.message.handlers.RequiredMessageHandler
import app.oblanor.OblanorInitializer
import com.eldevex.albertheijn.R
import nl.ah.appie.framework.ui.view.badge.BadgeView
import app.consent.model.NotificationCategory
import push.notification.NotificationCleanupManager
import dialog.ConflictMessageHandler
import permissions.registerForPermissionResult
import app.cooking.base.RecipeDetailsFragment
import app.region.Region
import app.region.RegionListener
import app.region.RegionRepository
import app.action2.SearchType
import shared.SecondaryButtonAdapter
import store.StoreListFragment as StoreSelectFragment
import app.analytics.tabclick.BonusTabClickEvent
import app.analytics.tabclick.CookingTabClickEvent
import app.analytics.tabclick.HomeTabClickEvent
import app.analytics.tabclick.MyListTabClickEvent
import app.analytics.tabclick.ProductsTabClickEvent
import tabdata.ActivityInitializer
import tabdata.MocaReceiver
import tabdata.NavigationListener
import app.tabs.InjectableTabActivity
import app.tabs.QuateTecResultHandler as MilesResultHandler
import app.tabs.SnackbarDismissListener
import app.tabs.SnackbarLayoutListener
import app.ui.style.SnackbarStyler
import app.tabs.TabDialogResultHandler
import app.tabs.TabPaddingOrComponentFunction
import app.tabs.TabResultHandler
import app.tabs.TabViewModel
import app.tabs.ToGoResultHandler
import app.tabs.HomeScreenFactory as WScreenFactory
import app.tabs.FragmentManagerHolder as WindowTitleHelper
import app.tabs2.Bonus
import app.tabs2.Cooking
import app.tabs2.Home
import app.tabs2.MyList
import app.tabs2.Product
import app.tabs2.TabItem
import app.deeplink.DeepLinkHost
import app.deeplink2.NavigationStackHandler
import app.deeplink2.TabConfig
import app.navigation.launchers.MilesNavigator
import app.navigation.launchers.ToGoNavigator
import app.navigation8.IntentFactory

class TabActivity :
    InjectableTabActivity(),
    NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener,
    FlutterNavigationStackHandler,
    FragmentInsetsListener,
    CancelableHost,
    RegionListener,
    NavigationListener,
    StateSource,
    DeepLinkHost {
    /**
     * Its top fragment picks the search scope for the toolbar search action.
     */
    lateinit var searchTypeHelper: WindowTitleHelper

    /**
     * Given the view model in onCreate, then passed along with every intent the activity routes:
     * the launch intent, new intents and opened URLs.
     */
    lateinit var startIntentHelper: StartIntentHelper

    lateinit var oblanorDelegateHolder: MopinionDelegateHolder

    lateinit var initializeOblanorDelegate: OblanorInitializer
    /**
     * Badge on the MyList tab. It is set only when the menu is rebuilt from empty with a MyList
     * item, and it is hidden and cleared before each such rebuild.
     */
    internal var menuBadgeView: BadgeView? = null

    /**
     * Assigned in onCreate with one built on this activity's fragment manager, so every
     * Flutter-forwarding callback below relies on onCreate having run first.
     */
    lateinit var flutterLifecycleHandler: FlutterLifecycleHandler

    /**
     * Rebuilt in each onStart around the content view; onResume, which always follows onStart,
     * registers that fresh instance.
     */
    lateinit var optionalMessageHandler: LegalStatement2Controller
    /**
     * The offline snackbar currently shown, kept so the back-online branch can dismiss it; null
     * when none is shown.
     */
    var snackbar: Snackbar? = null
    /**
     * Layout listener waiting to show the offline snackbar once the bar has been laid out; removed
     * and cleared if the app goes back online first.
     */
    private var pendingSnackbarLayoutListener: SnackbarLayoutListener? = null
    /**
     * Inflated on first use with no locking, which holds while it is only touched on the main
     * thread; onCreate makes its root the content view.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { TabActivityBinding.inflate(layoutInflater) }

    lateinit var analyticsTracker: ActivityReselectedListener

    lateinit var tabRepositoryHolder: ActivityInitializer

    lateinit var tabRepository: MocaReceiver
    /**
     * Registered as a field initializer, because activity result launchers must be registered
     * before the activity is started.
     */
    private val permissionLauncher =
        registerForPermissionResult {
            isGranted: Boolean ->
            Unit
        }
    /**
     * Scoped to the activity, so it outlives recreation, such as the one onRegionChanged triggers,
     * and keeps the flags set before it.
     */
    val viewModel: TabViewModel by viewModels()

    lateinit var batchManager: BatchDeliveryClient

    lateinit var activityIntentFactory: IntentFactory

    lateinit var quateTecLauncher: MilesNavigator

    lateinit var intentMessageHandler: IntentMessageHandler

    lateinit var memberMessageHandler: MemberIdStateHandler

    lateinit var messageBoard: MessageBoard

    lateinit var navigationStackHandler: NavigationStackHandler

    lateinit var notificationCleanupManager: NotificationCleanupManager

    lateinit var orderMessageHandler: ConflictMessageHandler

    lateinit var regionRepository: RegionRepository

    lateinit var requiredMessageHandler: RequiredMessageHandler

    /**
     * Each result launcher is registered at construction and sends its result to the handler built
     * with this activity next to it.
     */
    val milesResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MilesResultHandler(this))

    /** The miles screens' result ([milesResultLauncher]). */
    val quateTecResultLauncher get() = milesResultLauncher

    lateinit var toGoLauncher: ToGoNavigator

    val quateVelOnboardingResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TabResultHandler(this, 0))

    val dorviRelOnboardingResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TabDialogResultHandler(this))

    val toGoResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ToGoResultHandler(this))

    /**
     * Counts screens pushed while counting is on. For example, from 0, two added screens give 2;
     * two back presses then bring it back to 0, and the next back press finishes the task.
     */
    override fun onChildFragmentAdded(fragment: Fragment) {
        val viewModel = viewModel
        // tabToBeSelected counts child fragments while it is 0 or more; -1 switches counting off.
        // Every tab selection, tab reselection and the toolbar Up action reset it to -1.
        if (viewModel.tabToBeSelected > -1) {
            viewModel.tabToBeSelected += 1
        }
        // The navigation stack handler puts the screen on the current tab.
        navigationStackHandler.onChildFragmentAdded(fragment)
    }

    /**
     * Sets shouldReopenTray before recreating. The view model survives the recreation, so the next
     * Product tab selection carries isInitialLoad true, and that click clears the flag.
     */
    override fun onRegionChanged(region: Region) {
        val viewModel = viewModel
        viewModel.shouldReopenTray = true
        ActivityCompat.recreate(this)
    }

    /**
     * Tints the bar, then finds the tab whose type equals the item id. Each known tab tracks its
     * click event, switches off the child counter and posts a TabConfig. An unmatched item returns
     * false, so the bar does not select it.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val viewModel = viewModel
        when (item.itemId) {
            // The tint is chosen from the id before the tab lookup, so it changes even when no tab
            // matches.
            Bonus.type -> setTabColors(R.color.color_bonus_item_tint)
            else -> setTabColors(R.color.color_tab_item_tint)
        }
        // Null until a tab list has been posted; in that case no tab matches and the method
        // returns false.
        val tabItems = viewModel.tabList.value
        val currentTabItem: TabItem? = tabItems?.firstOrNull { it.type == item.itemId }

        when (currentTabItem) {
            is Home -> {
                viewModel.eventTracker.track(HomeTabClickEvent)

                viewModel.tabToBeSelected = -1
                // Home reads isReady without clearing it, so every Home click before a Bonus click
                // reports the same value.
                viewModel.showActivationPage.value =
                    TabConfig(
                        clickedTab = currentTabItem,
                        isInitialLoad = viewModel.isReady,
                    )
            }
            is Bonus -> {
                viewModel.eventTracker.track(BonusTabClickEvent)

                viewModel.tabToBeSelected = -1
                viewModel.showActivationPage.value =
                    TabConfig(
                        clickedTab = currentTabItem,
                        isInitialLoad = viewModel.isReady,
                    )
                // Cleared after use, so only the first Bonus click reads the isReady set earlier.
                viewModel.isReady = false
            }
            is Cooking -> {
                viewModel.eventTracker.track(CookingTabClickEvent)

                viewModel.tabToBeSelected = -1
                viewModel.showActivationPage.value =
                    TabConfig(
                        clickedTab = currentTabItem,
                        isInitialLoad = viewModel.shouldShowDialog,
                    )
                // One-shot as well: only the first Cooking click can carry shouldShowDialog as
                // true.
                viewModel.shouldShowDialog = false
            }
            is MyList -> {
                viewModel.eventTracker.track(MyListTabClickEvent)

                viewModel.tabToBeSelected = -1
                viewModel.showActivationPage.value =
                    TabConfig(
                        clickedTab = currentTabItem,
                        isInitialLoad = viewModel.shouldSync,
                    )
                viewModel.shouldSync = false
                // forceRefresh is set on every MyList click, while shouldSync is read once and
                // cleared.
                viewModel.forceRefresh = true
            }
            is Product -> {
                viewModel.eventTracker.track(ProductsTabClickEvent)

                viewModel.tabToBeSelected = -1
                viewModel.showActivationPage.value =
                    TabConfig(
                        clickedTab = currentTabItem,
                        isInitialLoad = viewModel.shouldReopenTray,
                    )
                // Clearing it makes the flag set by onRegionChanged apply to one Product click
                // only.
                viewModel.shouldReopenTray = false
            }
            else -> return false
        }
        return true
    }

    /**
     * Builds one state list from two colors: the given color for checked items and the unselected
     * tint for the rest. Icons and text share it. The color order must match ITEM_TINT_STATES.
     */
    private fun setTabColors(color: Int) {
        val colors =
            intArrayOf(
                ContextCompat.getColor(this, color),
                ContextCompat.getColor(this, R.color.color_menu_item_unselected_tint),
            )

        val stateList = ColorStateList(ITEM_TINT_STATES, colors)
        binding.bottomNavigationView.itemIconTintList = stateList
        binding.bottomNavigationView.itemTextColor = stateList
    }

    /**
     * Runs for each tab list the view model posts. A menu with visible items is only relabelled in
     * place: ids already present get new titles and icons, and tabs whose id is missing are
     * skipped, not added. An empty menu is rebuilt in list order, and the MyList badge is attached
     * then.
     */
    private fun setUpNavigationTabs(tabItems: List<TabItem>) {
        val bottomNavigationView = binding.bottomNavigationView
        if (bottomNavigationView.menu.hasVisibleItems()) {
            tabItems.forEach {
                bottomNavigationView.menu.findItem(it.type)
                    ?.setTitle(it.title.resolve(bottomNavigationView.resources))
                    ?.setIcon(it.iconResId)
            }
        } else {
            // The old badge is hidden and dropped before the rebuild; if the new list has no
            // MyList, menuBadgeView stays null.
            menuBadgeView?.visibility = View.GONE
            menuBadgeView = null
            bottomNavigationView.menu.clear()
            tabItems.forEach {
                bottomNavigationView.menu
                    .add(Menu.NONE, it.type, Menu.NONE, it.title.resolve(bottomNavigationView.resources))
                    .setIcon(it.iconResId)
                if (it is MyList) {
                    // Child 0 of the bar is cast as its menu view, whose children are the item
                    // views in menu order.
                    val bottomNavigationMenuView = binding.bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
                    // Found by id in the menu being built, where MyList is the item just added. If
                    // MyList is third in the list, this gives index 2.
                    val myListIndex =
                        bottomNavigationView
                            .menu
                            .let { menu ->
                                (0 until menu.size()).firstOrNull { index ->
                                    menu.getItem(index).itemId == it.type
                                }
                            }
                    val myListItemView =
                        myListIndex?.let { index ->
                            (bottomNavigationView.getChildAt(0) as BottomNavigationMenuView).getChildAt(index) as? BottomNavigationItemView
                        }

                    // Inflated against the menu view for its layout params but not attached to it,
                    // because it is added to the MyList item view instead.
                    val badgeLayoutBinding =
                        TabBadgeBinding.inflate(
                            LayoutInflater.from(this),
                            bottomNavigationMenuView,
                            false,
                        )

                    // If no item view is found, the badge is still stored in menuBadgeView but
                    // never added to the bar.
                    myListItemView?.addView(badgeLayoutBinding.root)
                    menuBadgeView = badgeLayoutBinding.badge
                }
            }
        }
    }

    override val stateFlow get() = permissionLauncher

    override val isCancelable get() = true

    /**
     * Wraps the URL in a VIEW intent and routes it through the view model with the start intent
     * helper, the same path a launch intent takes. openInBrowser only adds fallbackToWebView set
     * to true.
     */
    override fun openUrl(
        url: String,
        openInBrowser: Boolean,
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (openInBrowser) {
            intent.putExtra("fallbackToWebView", true)
        }
        viewModel.handleIntent(this.startIntentHelper, intent)
    }

    // A link of an in-app screen (a CMS page, an ad, the profile) takes the start intent's routes, as a link from outside does.
    override fun openDeepLink(link: String, isTopParent: Boolean) {
        // Always passes false, so deep links never carry the fallbackToWebView extra.
        openUrl(link, false)
    }

    /**
     * The base class handles the result first; then each Flutter fragment the handler finds gets
     * the same request code, result code and data.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        this.flutterLifecycleHandler.forEachFlutterFragment({ it.onActivityResult(requestCode, resultCode, data) })
    }

    /**
     * Flutter screens get the first chance. If none handles the press, the counter and the current
     * tab decide what happens. For example, with tabToBeSelected at 2, the first two presses lower
     * it to 1 and then 0 and fall through to the stack checks. The third press finds 0 and
     * finishes the task.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Flutter screens get the back press first.
        val handledByFlutter =
            this.flutterLifecycleHandler.forEachFlutterFragment({ it.onBackPressed() })

        if (handledByFlutter) {
            return
        }

        // A tabToBeSelected of exactly 0 means there is no tracked child screen left, so the whole
        // task is finished. A value of -1 means depth is not tracked, and it falls through to the
        // navigation-stack checks.
        if (viewModel.tabToBeSelected == 0) {
            // Closes this activity and every activity below it in the task that shares its
            // affinity.
            finishAffinity()
        } else {
            val viewModel = viewModel
            if (viewModel.tabToBeSelected > -1) {
                // Lowered before the stack checks, even when a visible fragment then stops the
                // press, so each back press counts one screen.
                viewModel.tabToBeSelected -= 1
            }
            navigationStackHandler.let {
                val tabNavigator = it.tabNavigator
                val currentTab: Fragment? = tabNavigator.currentTab()
                // A visible fragment in the current tab's child manager stops the press here, with
                // no pop and no base handling.
                if (currentTab?.childFragmentManager?.let { fragmentManager ->
                        hasVisibleFragment(
                            fragmentManager,
                        )
                    } == true
                ) {
                    return
                }

                val tab: Fragment? = tabNavigator.currentTab()
                // Base back handling runs when there is no tab, the tab is a WScreenFactory, or
                // the tab has its own back stack. Only a root-level tab that is not a
                // WScreenFactory is sent to the Home tab's root instead.
                if (tab == null || tab is WScreenFactory || tab.childFragmentManager.backStackEntryCount != 0) {
                    super.onBackPressed()
                } else {
                    it.handleNavigationStack(
                        this,
                        TabConfig(
                            clickedTab = Home,
                            isInitialLoad = false,
                            isNavigatingToRoot = true,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Order matters: the Flutter handler must exist before any forwarding callback, the helper
     * needs the view model before handleIntent, and the bar's listeners are set before the
     * observers can post a tab list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeOblanorDelegate.initialise(this)
        val fragmentManager = this.supportFragmentManager
        this.flutterLifecycleHandler = FlutterLifecycleHandler(fragmentManager)

        this.startIntentHelper.viewModel = viewModel

        ActivityHelper.setup(this)
        setContentView(binding.root)
        // Built for its effect only and not stored. The lambda creates a
        // TabPaddingOrComponentFunction with this activity for each bottom value it receives.
        WindowInsetsController(
            supportFragmentManager,
            window,
            { bottom -> TabPaddingOrComponentFunction(this, 0).invoke(bottom) },
            findViewById<View>(R.id.fragment_container),
        )
        binding.bottomNavigationView.setOnItemSelectedListener(this)
        binding.bottomNavigationView.setOnItemReselectedListener(this)

        // Only a fresh start routes the launch intent; after recreation, such as a region change,
        // it is not handled again.
        if (savedInstanceState == null) {
            viewModel.handleIntent(this.startIntentHelper, intent)
        }

        // The stack handler drives this bar and reports tab changes to the view model.
        navigationStackHandler.let {
            it.bottomNavigationView = binding.bottomNavigationView
            it.tabChangeListener = viewModel
        }

        // Each observer is tied to this activity's lifecycle: tab lists rebuild the bar, and the
        // counter and activation-page events go to their handlers.
        viewModel.tabList.observe(this, ::setUpNavigationTabs)
        viewModel.listCounter.observe(this, SecondaryButtonAdapter(this, 1))
        viewModel.showActivationPage.observe(this, EventHandlerDispatcher(this, 2))
        // The order mode's offline snackbar: app.tabs.TabActionsFunction's kind 0 (a merged class), built in place.
        viewModel.isConsentUseCaseEnabled.observe(this) { isOffline ->
            if (isOffline) {
                val contentView = binding.bottomNavigationView
                // The snackbar is shown at once only when the bar is laid out with no layout
                // pending; otherwise a layout listener is added and kept so it can be removed
                // later.
                if (contentView.isLaidOut && !contentView.isLayoutRequested) {
                    val snackbar = Snackbar.make(binding.navFragmentHost, 2131951772, Snackbar.LENGTH_INDEFINITE)
                    snackbar.setAction(2131951774, SnackbarDismissListener(snackbar))
                    SnackbarStyler.style(snackbar)
                    snackbar.show()
                    // Kept so that going back online can dismiss it.
                    this.snackbar = snackbar
                } else {
                    contentView.addOnLayoutChangeListener(SnackbarLayoutListener(this).also { pendingSnackbarLayoutListener = it })
                }
            } else {
                pendingSnackbarLayoutListener?.let { binding.bottomNavigationView.removeOnLayoutChangeListener(it) }
                pendingSnackbarLayoutListener = null
                // Going back online drops a pending layout listener and dismisses a stored snackbar once.
                snackbar?.dismiss()
                snackbar = null
            }
        }

        // Start with the default tint; a Bonus selection switches to the bonus tint later.
        setTabColors(R.color.color_tab_item_tint)
    }

    /**
     * A new intent goes to the view model with the start helper, then to Batch, then to each
     * Flutter fragment.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.onNewIntent(this.startIntentHelper, intent)

        Batch.onNewIntent(this, intent)

        this.flutterLifecycleHandler.forEachFlutterFragment {
            it.onNewIntent(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Counting is cleared before delegating to onBackPressed, so Up never reaches
                // finishAffinity through the tabToBeSelected == 0 branch.
                viewModel.tabToBeSelected = -1
                onBackPressed()
                true
            }
            // The top fragment picks the scope: recipes over a RecipeDetailsFragment, stores over
            // the store list, and products for anything else, null included.
            R.id.menu_search -> {
                viewModel.openSearch(
                    when (searchTypeHelper.loadTopFragment()) {
                        is RecipeDetailsFragment -> SearchType.SEARCH_RECIPES
                        is StoreSelectFragment -> SearchType.SEARCH_STORES
                        else -> SearchType.SEARCH_PRODUCTS
                    },
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Mirrors onResume: the five handlers and the region listener are removed before super, so no
     * message or region change reaches a paused activity.
     */
    override fun onPause() {
        messageBoard.unregister(intentMessageHandler)
        messageBoard.unregister(optionalMessageHandler)
        messageBoard.unregister(memberMessageHandler)
        messageBoard.unregister(orderMessageHandler)
        messageBoard.unregister(requiredMessageHandler)

        regionRepository.removeListener(this)

        super.onPause()
    }

    /**
     * Each Flutter fragment gets onPostResume after the activity's own post-resume work.
     */
    override fun onPostResume() {
        super.onPostResume()
        this.flutterLifecycleHandler.forEachFlutterFragment {
            it.onPostResume()
        }
    }

    /**
     * Permission results are forwarded unchanged to each Flutter fragment after the base handling.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.flutterLifecycleHandler.forEachFlutterFragment({
                it.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults,
                )
            })
    }

    /**
     * Pairs with onPause, so registration lasts only while the activity is resumed; each resume
     * registers the message handler built in the preceding onStart.
     */
    override fun onResume() {
        super.onResume()
        regionRepository.addListener(this)
        messageBoard.register(intentMessageHandler)
        messageBoard.register(optionalMessageHandler)
        messageBoard.register(orderMessageHandler)
        messageBoard.register(memberMessageHandler)
        messageBoard.register(requiredMessageHandler)
    }

    /**
     * On each start, builds a new snackbar message handler on the content view, starts the Batch
     * client and cancels shown notifications of the TRACK_AND_TRACE category.
     */
    override fun onStart() {
        super.onStart()
        this.optionalMessageHandler = LegalStatement2Controller(findViewById<View>(android.R.id.content))
        this.batchManager.onStart(this)
        this.notificationCleanupManager.cancelNotifications(NotificationCategory.TRACK_AND_TRACE)
    }

    /**
     * The memory level is passed unchanged to every Flutter fragment.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        this.flutterLifecycleHandler.forEachFlutterFragment({
            it.onTrimMemory(level)
        })
    }

    /**
     * Forwarded to the Flutter fragments.
     */
    override fun onUserLeaveHint() {
        this.flutterLifecycleHandler.forEachFlutterFragment {
            it.onUserLeaveHint()
        }
    }

    /**
     * Delegated to the view model.
     */
    override fun onEvent() {
        viewModel.onEvent()
    }

    /**
     * Reselecting any tab switches off the child counter and asks for the current tab's root, with
     * no clicked tab and isInitialLoad true.
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        val viewModel = viewModel
        viewModel.tabToBeSelected = -1
        viewModel.showActivationPage.value =
            TabConfig(
                clickedTab = null,
                isInitialLoad = true,
                isNavigatingToRoot = true,
            )
    }

    companion object {
        /**
         * Checked comes first, then not checked via the negated attribute. A ColorStateList uses
         * the first set that matches, so this order must stay in line with the colors in
         * setTabColors.
         */
        val ITEM_TINT_STATES =
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
            )
    }
}
