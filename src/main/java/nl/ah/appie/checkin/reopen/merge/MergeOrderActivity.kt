/*
 * Lists the orders passed in by intent and lets the user pick one to merge with or start a new
 * order, returning the choice as the activity result. The orders go into MergeOrderViewModel,
 * whose ordersState drives the injected list adapter, and toggling include-existing rebuilds that
 * state. Each pick is sent to analytics with its type and day offset, and then the activity
 * finishes with RESULT_OK.
 */
package nl.ah.appie.checkin.reopen.merge

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import cr.CheckInAnalyticsManager
import ui.configureWindow
import gr.ActivityEditableOrdersBinding
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import jj0.animateIn
import pj0.ahZoneId
import rr.BaseOrderActivity
import rr.OrderClickListener
import rr.OrderListAdapter
import um.AnalyticsEvent
import um.EventType
import x70.OrderItem

class MergeOrderActivity : BaseOrderActivity(), OrderClickListener {

    @Inject lateinit var adapter: OrderListAdapter
    @Inject lateinit var checkInAnalyticsManager: CheckInAnalyticsManager

    private val viewModel: MergeOrderViewModel by viewModels()
    private val binding: ActivityEditableOrdersBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditableOrdersBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureWindow(this)
        setContentView(binding.root)
        ViewCompat.requestApplyInsets(binding.container)

        // The entrance animation runs only on first creation, not when the activity is restored
        // from saved state.
        if (savedInstanceState == null) {
            binding.container.animateIn(null)
        }

        // The caller must supply EXTRA_ORDERS, because a missing extra throws here.
        val orders = intent.getParcelableArrayListExtra<OrderItem>(EXTRA_ORDERS)!!

        binding.closeButton.setOnClickListener { finish() }

        // The observer is registered before setOrders, so the adapter receives the state that
        // setOrders publishes and every later rebuild.
        viewModel.ordersState.observe(this) { state -> adapter.setState(state) }
        viewModel.setOrders(orders)

        binding.ordersRecycler.adapter = adapter
        // Splits the orders into three groups for the analytics label, e.g. 2 non-vbm orders, 1
        // vbm order with lines and 1 without give "vbm-new: 1;vbm-existing: 1;existing: 2".
        val existingCount = orders.filter { !it.isVbm }.size
        val vbmExisting = orders.filter { it.isVbm && !it.vbmLines.isNullOrEmpty() }.size
        val vbmNew = orders.filter { it.isVbm && it.vbmLines.isNullOrEmpty() }.size
        checkInAnalyticsManager.trackEvent(
            AnalyticsEvent.MERGE_LIST_WITH_ORDER_SHOWN,
            EventType.INTERACTION,
            "vbm-new: $vbmNew;vbm-existing: $vbmExisting;existing: $existingCount"
        )
    }

    override fun onOrderClick(order: OrderItem) {
        // Branch order matters: the second branch only sees vbm orders that have lines, because
        // vbm orders without lines are caught first as "vbm-new".
        val type = when {
            order.isVbm && order.vbmLines.isNullOrEmpty() -> "vbm-new"
            order.isVbm -> "vbm-existing"
            else -> "existing"
        }
        // A missing date also reports 0, so it cannot be told apart from an order dated today.
        val daysBetween = order.date?.let {
            val today = LocalDate.now(ahZoneId)
            // Measured in calendar days from today to the order day, so an order dated
            // today gives 0, and past dates give negative values.
            ChronoUnit.DAYS.between(today, it).toInt()
        } ?: 0
        checkInAnalyticsManager.trackOrderSelection(type, daysBetween)
        val returnIntent = Intent().putExtra(EXTRA_SELECTED_ORDER, order)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onNewOrderClick() {
        // For a new order, DEFAULT_MODE (0) is sent in the day-offset slot.
        checkInAnalyticsManager.trackOrderSelection("new", DEFAULT_MODE)
        // Unlike onOrderClick, no intent is attached here, so a caller tells "new order" apart by
        // the missing EXTRA_SELECTED_ORDER.
        setResult(RESULT_OK)
        finish()
    }

    override fun onIncludeExistingChanged(includeExisting: Boolean) {
        viewModel.setIncludeExisting(includeExisting)
    }

    companion object {
        const val EXTRA_ORDERS = "orders"
        const val EXTRA_SELECTED_ORDER = "selected_order"
        const val DEFAULT_MODE = 0
    }
}
