/*
 * Runs the self-scan screen from a BelbetorViewModel that it observes. Tab selection, the scanned
 * rows, the scan button's dimming, the My list count and the total text all follow the view
 * model's LiveData. Clicks do not navigate directly: they emit BelbetorEvent values, which come
 * back through uiEvents to a forwarder built with handleEffect's name, and handleEffect then opens
 * the scanner, the checkout or the discount overview, finishes, or shows a notice. Returning from
 * the scanner resets scanning, and every onStart asks the view model to start the trip.
 */
package nl.ah.appie.app.belbetor

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.belbetor.callbacks.BelbetorEventForwarder
import app.belbetor.callbacks.TabCountUpdater
import app.belbetor.checkout.BelbetorCheckoutState
import app.belbetor.entry.BelbetorActivityBase
import app.binding2.BelbetorActivityBinding
import app.helpers.ActivityHelper
import app.navigation8.IntentFactory
import app.tabs4.CountTabItemView
import com.eldevex.albertheijn.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import nl.ah.appie.app.belbetor.scanner.BelbetorScannerActivity

/**
 * The in-store self-scan screen: the Scanned and My list tabs with their counts, the trip's total, the scan and pay
 * buttons. The view model's events open the scanner, the checkout, the discount overview or a notice.
 */
class BelbetorActivity : BelbetorActivityBase() {

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    /**
     * Inflated on first read, which is setContentView in onCreate. LazyThreadSafetyMode.NONE skips
     * locking, so it must only be read on the main thread, as onCreate and handleEffect do.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { BelbetorActivityBinding.inflate(layoutInflater) }
    /**
     * Activity-scoped, so the view model and its tab outlive a rotation, and onCreate reselects
     * that tab when it rebuilds the views.
     */
    val viewModel by viewModels<BelbetorViewModel>()

    // The scanner hands its barcodes to the trip repository; back here the scanning state is reset.
    private val scannerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.resetScanning() }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHelper.setup(this)
        // Keeps the screen on while self-scanning.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Runs after the keep-screen-on flag has been added to the window.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeActionContentDescription(R.string.sl_self_scan_close_accessibility)
        // Up goes through the same event path as every other action, and handleEffect finishes the
        // activity on Close.
        binding.toolbar.setNavigationOnClickListener { viewModel.emitUiEvent(BelbetorEvent.Close) }

        for (tab in BelbetorTab.entries) {
            val view = CountTabItemView(this)
            view.titleView.setText(if (tab == BelbetorTab.Scanned) R.string.belbetor_tab_scanned else R.string.belbetor_tab_my_list)
            // Marks the view model's current tab as selected. The listener is added only after
            // this loop, so this first selection does not reach onTabSelected.
            binding.tabs.addTab(binding.tabs.newTab().setCustomView(view), tab.position == viewModel.tab.position)
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.tab = BelbetorTab.entries[tab.position]
                // The scanned list is shown only on the Scanned tab and is GONE on My list.
                binding.scannedList.visibility = if (viewModel.tab == BelbetorTab.Scanned) View.VISIBLE else View.GONE
                // Called on every tab selection, whichever tab was picked.
                viewModel.showMyListHint()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The Scanned tab's list: one row per basket product, "quantity x description".
        val scannedAdapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        binding.scannedList.adapter = scannedAdapter
        // Needed because the initial selection in the loop above bypasses the listener that would
        // set this visibility.
        binding.scannedList.visibility = if (viewModel.tab == BelbetorTab.Scanned) View.VISIBLE else View.GONE
        viewModel.scannedItems.observe(this) { items ->
            scannedAdapter.clear()
            // Replaces every row on each update. For example, quantity 3 with description "Milk"
            // is formatted with 3 and "Milk", and a null quantity is shown as 1.
            scannedAdapter.addAll(items.map { getString(R.string.belbetor_scanned_item, it.quantity ?: 1, it.description) })
        }

        // Observed so its value is live for the click: a dimmed button still explains why scanning is off.
        viewModel.scanningEnabled.observe(this) { enabled -> binding.scanButton.alpha = if (enabled) 1f else 0.5f }
        binding.scanButton.setOnClickListener {
            // A value that is still null counts as disabled, so a click before the first emission
            // shows the scanning-disabled notice.
            viewModel.emitUiEvent(if (viewModel.scanningEnabled.value == true) BelbetorEvent.Scanner else BelbetorEvent.ScanningDisabled)
        }
        binding.checkoutButton.setOnClickListener { viewModel.emitUiEvent(BelbetorEvent.Checkout()) }
        // the total opens the discount overview (MultiFunction1A's kind 1, built in place: the
        // merged class is still out).
        binding.total.setOnClickListener { viewModel.emitUiEvent(BelbetorEvent.DiscountOverview) }

        // Built with handleEffect's name and signature, and called once per event emitted by
        // uiEvents.
        val forwarder = BelbetorEventForwarder(1, 0, BelbetorActivity::class.java, this, "handleEffect",
            "handleEffect(Lnl/ah/appie/app/belbetor/BelbetorActivity;Lnl/ah/appie/app/belbetor/BelbetorEvent;)V")
        viewModel.uiEvents.observe(this) { forwarder(it) }
        val scannedCount = TabCountUpdater(1, 0, BelbetorActivity::class.java, this, "updateScannedCount", "updateScannedCount(I)V")
        // Passes each basket product count to a TabCountUpdater built with the updateScannedCount
        // name.
        viewModel.basketProductsCount.observe(this) { scannedCount(it) }
        // TabCountOrInputHandler's kind 0, built in place (its other kind is the cookbook's, still out).
        viewModel.myListCounter.observe(this) { count ->
            if (count != null) (binding.tabs.getTabAt(BelbetorTab.MyList.position)!!.customView as CountTabItemView).setCount(count)
        }
        // While prices are loading, the total shows the loading text. Otherwise a null total or
        // bonus price shows "0.00", and toPlainString keeps a BigDecimal out of exponent notation.
        viewModel.totalPrices.observe(this) { prices ->
            binding.total.text = if (prices.isLoading) getString(R.string.belbetor_total_loading)
            else getString(R.string.belbetor_total, prices.totalPrice?.toPlainString() ?: "0.00", prices.bonusPrice?.toPlainString() ?: "0.00")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return from the scanner or the checkout.
        viewModel.startTripIfNeeded()
    }

    /**
     * resolveActivity is null when no activity matches, so the screens named by string below are
     * opened only when they are declared.
     */
    private fun startIfDeclared(intent: Intent) {
        // Another self-scan screen that is not declared in this build is not opened.
        if (intent.resolveActivity(packageManager) != null) startActivity(intent)
    }

    private fun showNotice(message: Int) {
        // The OK button has no listener, so pressing it only dismisses the dialog.
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        const val CHECKOUT_ACTIVITY = "nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity"
        /**
         * Named by string rather than by class reference, so they are always opened through
         * startIfDeclared.
         */
        const val DISCOUNT_OVERVIEW_ACTIVITY = "nl.ah.appie.belbetor.discountoverview.DiscountOverviewActivity"

        /** Turns one of the view model's events into navigation or a notice. */
        @JvmStatic
        fun handleEffect(activity: BelbetorActivity, event: BelbetorEvent) {
            when (event) {
                // A plain scan opens the scanner without product extras, while ScannerForItem
                // passes the product's id and title.
                BelbetorEvent.Scanner -> activity.openScanner(null)
                is BelbetorEvent.ScannerForItem -> activity.openScanner(event)
                is BelbetorEvent.Checkout -> activity.startIfDeclared(
                    Intent().setClassName(activity, CHECKOUT_ACTIVITY)
                        .putExtra("state", BelbetorCheckoutState(event.message, event.redirectedToPay))
                )
                BelbetorEvent.Close -> activity.finish()
                // Both tooltip events show the same snackbar, anchored to the tabs.
                BelbetorEvent.ScannedTabTooltip, BelbetorEvent.AutomaticZalvoLorTooltip ->
                    Snackbar.make(activity.binding.tabs, R.string.belbetor_scanned_tooltip, Snackbar.LENGTH_LONG).show()
                BelbetorEvent.ProductAddError -> activity.showNotice(R.string.belbetor_product_add_error)
                BelbetorEvent.ScanningDisabled -> activity.showNotice(R.string.belbetor_scanning_disabled)
                BelbetorEvent.PendingUpdatedFailed -> activity.showNotice(R.string.belbetor_pending_update_failed)
                BelbetorEvent.DiscountOverview -> activity.startIfDeclared(Intent().setClassName(activity, DISCOUNT_OVERVIEW_ACTIVITY))
            }
        }
    }

    private fun openScanner(item: BelbetorEvent.ScannerForItem?) {
        val intent = Intent(this, BelbetorScannerActivity::class.java)
        if (item != null) {
            intent.putExtra(BelbetorScannerActivity.EXTRA_PRODUCT_ID, item.id)
                .putExtra(BelbetorScannerActivity.EXTRA_PRODUCT_TITLE, item.title)
        }
        // Launched for a result so that the callback resets scanning on any return, whatever the
        // result code.
        scannerLauncher.launch(intent)
    }
}
