/*
 * Shows a discount list under a toolbar in an activity that keeps the screen on. The view model's
 * discount items fill the adapter, and its empty-discounts event clears the adapter. Each scanned
 * barcode asks the view model to refresh the discounts. Start, resume and pause are passed on to
 * the view model so it can follow the activity's lifecycle.
 */
package nl.ah.appie.belbetor.discountoverview

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ProgressListBinding
import dagger.hilt.android.AndroidEntryPoint
import discounts.BonusOverviewFragment
import app.bonus2.DiscountAdapter
import app.bonus2.DiscountOverviewViewModel
import app.swipe.DividerStyle
import app.swipe.addDividers
import app.helpers.ActivityHelper
import javax.inject.Inject
import logging.Logger

@AndroidEntryPoint
class DiscountOverviewActivity : BonusOverviewFragment() {

    /**
     * The lazy delegate has no locking, and the first access inflates the layout when
     * setContentView runs in onCreate.
     */
    private val binding: ProgressListBinding by lazy(LazyThreadSafetyMode.NONE) { ProgressListBinding.inflate(layoutInflater) }
    private val viewModel: DiscountOverviewViewModel by viewModels()

    @Inject internal lateinit var adapter: DiscountAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.log("Starting")
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ActivityHelper.setup(this)
        setContentView(binding.root)

        // Every scan refreshes the discount list (the built view model's event carries no scan type).
        viewModel.barcodeScanned.observe(this) { viewModel.updateDiscounts() }

        viewModel.discountItems.observe(this) { offerList ->
            adapter.discountItems = offerList
        }

        viewModel.emptyDiscounts.observe(this) {
            adapter.discountItems = listOf()
        }

        binding.toolbar.run(::setSupportActionBar)
        setTitle(R.string.action_view_bonus_title)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@DiscountOverviewActivity)
            addDividers(DividerStyle.FULL, 5)
            // The name is qualified with the activity because inside run, a plain adapter would
            // mean the RecyclerView's own adapter property.
            adapter = this@DiscountOverviewActivity.adapter
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar's up arrow acts like the back button.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        // The view model is paused before the superclass pause, while the activity is still
        // resumed.
        viewModel.onPause()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }
}
