/*
 * Shows the discounts of the current basket in a vertical list fed by DiscountOverviewViewModel.
 * The activity only reacts to three streams from the view model: list items go to the adapter, a
 * scan event opens the scan screen, and an empty result shows a toast and closes the screen.
 * Lifecycle callbacks drive the view model: onStart reloads the discounts, onResume subscribes it
 * to trip events, and onPause unsubscribes it.
 */
package nl.ah.appie.velvetia.discountoverview

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R
import databinding.DiscountOverviewActivityBinding
import discounts.BaseDiscountOverviewActivity
import discounts.DiscountOverviewAdapter
import javax.inject.Inject
import logging.Logger
import nl.ah.appie.util.grid.applyDividers
import ui.EdgeToEdgeHelper

/**
 * Renders a list of the discounts applied to the current basket.
 */
public class DiscountOverviewActivity : BaseDiscountOverviewActivity() {

    /**
     * Unsynchronized lazy; it is first read in onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DiscountOverviewActivityBinding.inflate(layoutInflater)
    }
    private val viewModel: DiscountOverviewViewModel by viewModels()

    @Inject
    lateinit var adapter: DiscountOverviewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("Starting")
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        EdgeToEdgeHelper.setUp(this)
        setContentView(binding.root)

        // The observers are registered with this activity as owner, so events emitted by
        // resetState in onStart, after this setup, reach them.
        viewModel.scanEvents.observe(this) {
            startTabScanActivity()
        }
        viewModel.discountItems.observe(this) {
            adapter.submitList(it)
        }
        viewModel.noDiscountsEvents.observe(this) {
            Toast.makeText(
                this,
                R.string.velvetia_no_discounts_available,
                Toast.LENGTH_LONG
            ).show()
            // Finishing here means an empty result never leaves a blank list on screen.
            finish()
        }

        setSupportActionBar(binding.toolbar)
        setTitle(R.string.velvetia_discount_overview_title)
        binding.discountList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Adds 4 units of spacing between rows.
            applyDividers(spacing = 4)
            adapter = this@DiscountOverviewActivity.adapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloading on every start rebuilds the list when the user comes back from another screen,
        // such as the scan screen opened by a scan event.
        viewModel.resetState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Paired with resumeState in onResume, so the view model listens to trip events only
        // between resume and pause.
        viewModel.pauseState()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeState()
    }

    public companion object
}
