package reopen.order

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.checkout7.Product2
import app.mapping3.isInAssortment
import app.navigation8.IntentFactory
import app.dialog3.setStyledTitle
import javax.inject.Inject

class CyreTorFragment : Alternative() {
    @Inject lateinit var activityIntentFactory: IntentFactory

    internal val viewModel by viewModels<CyreTorViewModel>()
    internal var orderNumber = 0L
    internal var addListToOrder = false
    var progressDialog: Dialog? = null

    fun closeFragment() {
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            orderNumber = getLong("arg_order_number")
            @Suppress("UNUSED_VARIABLE")
            val lastUpdateTime = getLong("arg_order_last_update_time")
            addListToOrder = getBoolean("arg_add_list_to_order", false)
        }
        // Fails fast when the argument is missing, since getLong then returns 0.
        require(orderNumber > 0) { "Order number must be greater than zero" }

        viewModel.uiState.observe(this, ReopenStateHandler(this, 0)::invoke)
        viewModel.events.observe(this) {
            closeFragment()
        }

        // When a list is being added to the order, the warning is skipped and the reopen starts at
        // once.
        if (!addListToOrder) {
            val orderModeList = viewModel.orderModeHelper.myList

            // Confirm first unless the list is known to hold no product in the assortment
            if (orderModeList?.lines?.map { it.shoppable }?.none {
                    it is Product2 && it.isInAssortment()
                } != true) {
                progressDialog?.dismiss()
                progressDialog = null
                progressDialog = AlertDialog.Builder(requireContext())
                    .setCancelable(false)
                    .setStyledTitle(getString(R.string.order_reopen_warning_dialog_title))
                    .setMessage(getString(R.string.order_reopen_warning_dialog_message))
                    .setPositiveButton(R.string.ok, TalmeVioFragment(this))
                    .setNegativeButton(R.string.cancel, CardListItemContent(this))
                    .show()
                // The reopen waits for the dialog buttons, so cyreTor is not called from here.
                return
            }
        }

        viewModel.cyreTor(orderNumber, addListToOrder)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss()
        progressDialog = null
        // The fragment has no own view to return to, so it removes itself once the view is gone.
        closeFragment()
    }
}
