/*
 * Runs the self-scan screen. It inflates a view binding and wires the toolbar, header, tab pager,
 * checkout, action and scan buttons to handlers, then observes the two view models. Both view
 * models publish destinations into navigate. navigate turns each destination into a finish, a tab
 * tooltip, a snackbar, a notice dialog or an activity launch. Scanner launches go through a
 * launcher registered when the activity is built, while checkout uses request code 71. The
 * checkout result codes 44 and 55 are handled in onActivityResult. Tab counters and the scan
 * button's opacity follow LiveData from the belbetor view model.
 */
package nl.ah.appie.belbetor.appie

import com.eldevex.albertheijn.R

import prefs.PreferenceEditor

import scanner.ScannerViewModel

import ordermode.OrderModeHelper

import injection.InjectionListener

import notice.NoticeDialogFragment
import notice.NoticeType
import notice.SimpleNoticeDialogFragment

import noticeargs.NoticeArguments

import fontweight.TabFontWeight

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import snackbars.SnackbarStyle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator

import belbetor.BaseBelbetorActivity
import belbetor.NavigationClickListener
import belbetor.BelbetorClickHandler
import belbetor.BelbetorDestination
import belbetor.BelbetorHeaderContent
import belbetor.BelbetorLongClickListener
import belbetor.BelbetorPagerAdapter
import belbetor.BelbetorStateCollector
import belbetor.BelbetorTab
import belbetor.BelbetorViewModel

import kotlinx.coroutines.launch

import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import nl.ah.appie.belbetor.appie.scanner.BelbetorScannerActivity
import nl.ah.appie.belbetor.discountoverview.DiscountOverviewActivity

import common.ActivityWindow
import common.IntentExtras
import common.ViewClicks

import tabfonts.TabFontWeights
import tabcallbacks.TabFontWeightCallback

import androidx.compose.ui.platform.ViewCompositionStrategy

import databinding.SelfscanActivityBinding
import activityresults.ScannerResultCallback
import app.navigation8.IntentFactory as ActivityIntentFactory
import checkoutstate.CheckoutState
import dialoglisteners.TechnicalErrorDialogListener
import tooltips.TabTooltip
import viewutils.GestureTouchListener
import viewutils.Tooltips
import gestures.GestureListenerAdapter
import gesturedetection.TouchGestureDetector
import toolbargestures.ToolbarGestureHandler
import composables.ComposableContent
import actionbutton.ActionButtonContent
import pagercallbacks.BelbetorPageCallback
import runnables.ParentViewRunnable
import references.SelfscanFunctionReference
import observers.ObserverAdapter
import tabviews.SelfscanTabViewFactory
import app.tabs4.CountTabItemView

class BelbetorActivity : BaseBelbetorActivity(0) {
    init {
        injected = false
        // Context-available listeners run before onCreate, so whatever this listener sets up is in
        // place before onCreate and navigate read the lateinit fields below.
        addOnContextAvailableListener(InjectionListener(this, 12))
    }

    /**
     * Read in navigate for its context when building scanner intents; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activityIntentFactory: ActivityIntentFactory
    /**
     * Used once in onCreate to pick the starting tab from the current list; it must be assigned
     * before onCreate runs.
     */
    lateinit var orderModeHelper: OrderModeHelper
    /**
     * Inflated on first access, which is setContentView in onCreate. NONE skips locking, so the
     * binding must only be touched from the main thread.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        SelfscanActivityBinding.inflate(layoutInflater)
    }
    private val binding
        get() = bindingLazy.value
    /**
     * Both view models are scoped to this activity and survive configuration changes, so their
     * LiveData is observed again after recreation.
     */
    private val scannerViewModel: ScannerViewModel by viewModels()
    private val belbetorViewModel: BelbetorViewModel by viewModels()
    /**
     * registerForActivityResult must be called before the activity reaches STARTED; a property
     * initializer meets that. Both scanner destinations deliver their results to
     * ScannerResultCallback.
     */
    private val scannerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), ScannerResultCallback(this, 15))

    /**
     * Reached from the navigation LiveData of both view models, and also indirectly via navigateTo
     * in onResume and onActivityResult. Each branch handles exactly one destination.
     */
    private fun navigate(destination: BelbetorDestination) {
        when (destination) {
            BelbetorDestination.Close -> finish()
            BelbetorDestination.AutomaticZalvoLorTooltip -> {
                // If the My List tab is missing or has no custom view yet, no tooltip is shown and
                // nothing else happens.
                val customView = binding.belbetorTabs.getTabAt(BelbetorTab.MyList.position)?.customView
                if (customView != null) {
                    Tooltips.show(TabTooltip(customView, 0), this)
                }
            }
            BelbetorDestination.DiscountOverview -> {
                startActivity(Intent(this, DiscountOverviewActivity::class.java))
            }
            BelbetorDestination.ShowSnackbar -> {
                val viewPager = binding.belbetorViewpager
                // The snackbar is anchored to the pager, so it appears over the page content.
                val snackbar = Snackbar.make(viewPager, viewPager.resources.getText(2131954781), Snackbar.LENGTH_SHORT)
                SnackbarStyle.setTextMaxLines(snackbar, 0, 15)
                snackbar.show()
            }
            BelbetorDestination.TechnicalError -> {
                // The cancelable flag passed here (false) is stored in the bundle and read back
                // under "arg_cancelable" two lines later. This keeps the dialog's cancelable state
                // equal to its arguments.
                val arguments = NoticeArguments.create(
                    NoticeType.ERROR, 2131954550, 2131954549, null, null, false, null, 2131952524,
                    "technical-error", 344
                )
                val dialog = SimpleNoticeDialogFragment()
                dialog.setCancelable(arguments.getBoolean("arg_cancelable"))
                dialog.arguments = arguments
                // Only the technical-error notice gets a listener; the scanning-disabled notice is
                // shown without one.
                dialog.listener = TechnicalErrorDialogListener(this)
                // Any notice already shown under the shared tag is dismissed first, so at most one
                // of these notices is on screen at a time.
                val existingDialog =
                    supportFragmentManager.findFragmentByTag("NoticeDialogFragment") as? NoticeDialogFragment
                existingDialog?.dismiss()
                dialog.show(supportFragmentManager, "NoticeDialogFragment")
            }
            BelbetorDestination.Scanner -> {
                // The intent is built with the factory's context rather than with this activity.
                val context = activityIntentFactory.context
                scannerLauncher.launch(Intent(context, BelbetorScannerActivity::class.java), null)
            }
            is BelbetorDestination.ScannerForProduct -> {
                val productId = destination.productId
                val productTitle = destination.productTitle
                val context = activityIntentFactory.context
                val intent = Intent(context, BelbetorScannerActivity::class.java)
                intent.putExtra("product_title", productTitle)
                intent.putExtra("product_id", productId)
                scannerLauncher.launch(intent, null)
            }
            BelbetorDestination.ScanningDisabled -> {
                val fragmentManager = supportFragmentManager
                val existingDialog =
                    fragmentManager.findFragmentByTag("NoticeDialogFragment") as? NoticeDialogFragment
                existingDialog?.dismiss()
                // Unlike the technical-error notice, this one is built with cancelable true, so
                // the user can dismiss it.
                val arguments = NoticeArguments.create(
                    NoticeType.INFO, 2131954672, 2131954671, null, null, true, null, 2131952524,
                    "scanning_disabled", 344
                )
                val dialog = SimpleNoticeDialogFragment()
                dialog.setCancelable(arguments.getBoolean("arg_cancelable"))
                dialog.arguments = arguments
                dialog.show(fragmentManager, "NoticeDialogFragment")
            }
            BelbetorDestination.ScannedTooltip -> {
                val customView = binding.belbetorTabs.getTabAt(BelbetorTab.Scanned.position)?.customView
                if (customView != null) {
                    Tooltips.show(TabTooltip(customView, 1), this)
                }
            }
            is BelbetorDestination.Checkout -> {
                val intent = Intent(this, BelbetorCheckoutActivity::class.java)
                intent.putExtra("redirectedToPay", false)
                IntentExtras.putParcelable(intent, "CHECKOUT_STATE", CheckoutState(null, false, null))
                // Request code 71 pairs with the first check in onActivityResult.
                startActivityForResult(intent, 71)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Keep the screen on while self-scanning
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ActivityWindow.configure(this)
        setContentView(binding.root)
        // Making the toolbar the action bar lets the home-as-up button act as the close control,
        // with its accessibility description set just below.
        setSupportActionBar(binding.belbetorToolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeActionContentDescription(R.string.sl_self_scan_close_accessibility)
        }
        binding.belbetorToolbar.setNavigationOnClickListener(NavigationClickListener(this, 0))

        // Route touches on the toolbar through a gesture detector
        val toolbarView: View = binding.belbetorToolbar
        val gestureHandler = ToolbarGestureHandler(this, 16)
        val context = toolbarView.context
        val gestureListener = GestureListenerAdapter(gestureHandler, 0)
        val gestureDetector = TouchGestureDetector(context, gestureListener)
        // The toolbar gets a touch listener for gestures here and a click handler below; both are
        // attached to the same view.
        toolbarView.setOnTouchListener(GestureTouchListener(gestureDetector, 3))

        val toolbar = binding.belbetorToolbar
        // The four BelbetorClickHandler instances are told apart only by the index passed with
        // this activity (0 to 3).
        ViewClicks.setOnClick(toolbar, BelbetorClickHandler(this, 0))
        val checkoutButton = binding.belbetorCheckoutButton
        ViewClicks.setOnClick(checkoutButton, BelbetorClickHandler(this, 1))
        val header = binding.belbetorHeader
        header.setContent(ComposableContent(-254784831, BelbetorHeaderContent(this, 0), true))

        val viewPager = binding.belbetorViewpager
        // Swiping is disabled, so pages change only through the tabs or setCurrentItem. An
        // offscreen limit of 2 keeps neighbouring pages alive.
        viewPager.setUserInputEnabled(false)
        viewPager.setOffscreenPageLimit(2)
        viewPager.setAdapter(BelbetorPagerAdapter(this))
        viewPager.registerOnPageChangeCallback(BelbetorPageCallback(this, 2))

        val tabs = binding.belbetorTabs
        // attach creates one tab per adapter page. It must run before the loop below, otherwise
        // tabCount would be zero and no custom views would be set.
        TabLayoutMediator(tabs, viewPager, TabTitles(this, 6)).attach()

        val tabViewFactory = SelfscanTabViewFactory(this, tabs)
        // Tabs that the mediator did not create are skipped. The counter updates later only work
        // on tabs whose custom view is a CountTabItemView.
        for (index in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(index) ?: continue
            tab.setCustomView(tabViewFactory.invoke(tab) as View)
        }

        // Font weights are applied once now, after the custom views exist. The callback then
        // reapplies them on each page change, bold for the selected tab.
        TabFontWeights.apply(tabs, regularFontWeight, boldFontWeight)
        viewPager.registerOnPageChangeCallback(TabFontWeightCallback(tabs, regularFontWeight, boldFontWeight))

        // A null or empty list leaves the pager on its default page; a list with items opens the
        // My List tab.
        val myList: MyList? = orderModeHelper.currentList()
        if (myList != null && myList.isNotEmpty()) {
            binding.belbetorViewpager.setCurrentItem(BelbetorTab.MyList.position)
        }

        val actionButton = binding.belbetorActionButton
        ViewClicks.setOnClick(actionButton, BelbetorClickHandler(this, 2))
        actionButton.setOnLongClickListener(BelbetorLongClickListener(this))

        val scanButton = binding.belbetorScanButton
        val parent = scanButton.parent as View
        // Posting to the parent delays the runnable until after the current layout pass, when both
        // views have been measured.
        parent.post(ParentViewRunnable(22, scanButton, parent))
        ViewClicks.setOnClick(scanButton, BelbetorClickHandler(this, 3))

        // These observers are bound to this activity's lifecycle and call private methods of this
        // class through function references.
        belbetorViewModel.scanButtonState.observe(
            this,
            ObserverAdapter(
                1,
                SelfscanFunctionReference(
                    1, this, BelbetorActivity::class.java, "updateScanButton", "updateScanButton(Z)V", 0, 23
                )
            )
        )
        belbetorViewModel.navigation.observe(
            this,
            ObserverAdapter(
                1,
                SelfscanFunctionReference(
                    1, this, BelbetorActivity::class.java, "navigate",
                    "navigate(Lnl/ah/appie/belbetor/appie/BelbetorDestination;)V", 0, 24
                )
            )
        )
        // Navigation from the scanner view model goes through the same navigate method as the
        // belbetor view model's navigation.
        scannerViewModel.navigation.observe(
            this,
            ObserverAdapter(
                1,
                SelfscanFunctionReference(
                    1, this, BelbetorActivity::class.java, "navigate",
                    "navigate(Lnl/ah/appie/belbetor/appie/BelbetorDestination;)V", 0, 25
                )
            )
        )
        belbetorViewModel.scannedCount.observe(
            this,
            ObserverAdapter(
                1,
                SelfscanFunctionReference(
                    1, this, BelbetorActivity::class.java, "updateScannedTabCounter",
                    "updateScannedTabCounter(I)V", 0, 26
                )
            )
        )
        belbetorViewModel.myListCount.observe(
            this,
            ObserverAdapter(
                1,
                SelfscanFunctionReference(
                    1, this, BelbetorActivity::class.java, "updateMyListTabCounter",
                    "updateMyListTabCounter(I)V", 0, 27
                )
            )
        )
        // The collector runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = BelbetorStateCollector(this, null))

        val actionButtonCompose = binding.belbetorActionButton
        actionButtonCompose.setViewCompositionStrategy(ViewCompositionStrategy.actionButton)
        // The action button's Compose content is set only after its click and long-click listeners
        // are attached.
        actionButtonCompose.setContent(
            ComposableContent(-660101072, ActionButtonContent(23, actionButtonCompose, this), true)
        )
    }

    /**
     * Request 71 is checkout. Its result 44 refreshes the session, 55 ends the session and closes
     * the screen, and any other result code is ignored. Request 72 only acts on RESULT_OK, and
     * every other request code goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != 71) {
            if (requestCode != 72) {
                super.onActivityResult(requestCode, resultCode, intent)
            } else if (resultCode == Activity.RESULT_OK) {
                val viewModel = belbetorViewModel
                // An OK result for request 72 must carry a "bonus_card" string; if the intent or
                // the extra is null, the !! throws a NullPointerException.
                val seldeNexNumber = intent?.getStringExtra("bonus_card")!!
                viewModel.seldeNexStore.save(seldeNexNumber)
            }
        } else if (resultCode == 44) {
            belbetorViewModel.session.refresh(null, null)
        } else if (resultCode == 55) {
            val viewModel = belbetorViewModel
            viewModel.session.end()
            viewModel.navigateTo(BelbetorDestination.Close)
        }
    }

    /**
     * On the first resume with the preference unset, the tooltip is requested and the flag is
     * stored as true, so later resumes skip it. The flag is stored even if the tab view is missing
     * and no tooltip appears.
     */
    override fun onResume() {
        super.onResume()
        val viewModel = belbetorViewModel
        val preferenceStore = viewModel.preferenceStore
        if (!(preferenceStore.preferences as SharedPreferences).getBoolean("automatic_cross_off_tooltip_seen", false)) {
            viewModel.navigateTo(BelbetorDestination.AutomaticZalvoLorTooltip)
            PreferenceEditor.putBoolean(
                preferenceStore.preferences as SharedPreferences,
                "automatic_cross_off_tooltip_seen",
                true
            )
        }
    }

    /**
     * Driven by the scanButtonState observer; only opacity changes, the click handler stays
     * attached either way.
     */
    private fun updateScanButton(enabled: Boolean) {
        // A dimmed button still answers a tap, with the reason scanning is off.
        binding.belbetorScanButton.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * The count is shown only if the Scanned tab exists and its custom view is a CountTabItemView;
     * otherwise the update is dropped.
     */
    private fun updateScannedTabCounter(count: Int) {
        (binding.belbetorTabs.getTabAt(BelbetorTab.Scanned.position)?.customView as? CountTabItemView)?.setCount(count)
    }

    /**
     * Same rule as the Scanned counter, applied to the My List tab.
     */
    private fun updateMyListTabCounter(count: Int) {
        (binding.belbetorTabs.getTabAt(BelbetorTab.MyList.position)?.customView as? CountTabItemView)?.setCount(count)
    }

    companion object {
        @JvmField
        val regularFontWeight = TabFontWeight.REGULAR

        @JvmField
        val boldFontWeight = TabFontWeight.BOLD
    }
}
