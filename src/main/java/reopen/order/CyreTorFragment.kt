package reopen.order

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.app.ProgressDialog
import android.view.ContextThemeWrapper
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.checkout7.Product2
import app.mapping3.isInAssortment
import app.navigation8.IntentFactory
import app.dialog3.setStyledTitle
import javax.inject.Inject
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import nl.ah.appie.framework.network.error.UserActionRequiredException

open class CyreTorFragment : Alternative() {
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

        viewModel.uiState.observe(this, ::showReopenState)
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
                    .setPositiveButton(R.string.ok) { _, _ -> viewModel.cyreTor(orderNumber, addListToOrder) }
                    .setNegativeButton(R.string.cancel) { _, _ -> closeFragment() }
                    .show()
                // The reopen waits for the dialog buttons, so cyreTor is not called from here.
                return
            }
        }

        viewModel.cyreTor(orderNumber, addListToOrder)
    }

    /**
     * The reopen's state (ReopenStateHandler's kind 0, built here until the order detail, its other kind, is in):
     * loading shows a progress dialog, success opens the list, a failure that needs the user closes the screen and
     * any other failure explains itself in a dialog.
     */
    private fun showReopenState(resource: Resource<Unit>?) {
        when (resource) {
            is ContentResource -> startActivity(activityIntentFactory.createContactIntent())
            is LoadingResource -> {
                // Only one dialog is held in progressDialog, so an earlier one is dismissed first.
                progressDialog?.dismiss()
                progressDialog = ProgressDialog(ContextThemeWrapper(activity, R.style.LoadingDialogTheme)).apply {
                    setMessage(getString(R.string.ordering_loading_label))
                    setCancelable(false)
                    show()
                }
            }
            is ErrorResource -> {
                // A user-action error closes the fragment; onDestroyView dismisses the loading dialog.
                if (resource.error is UserActionRequiredException) {
                    closeFragment()
                } else {
                    progressDialog?.dismiss()
                    progressDialog = AlertDialog.Builder(requireContext())
                        .setCancelable(true)
                        .setStyledTitle(getString(R.string.ordering_order_error_title))
                        .setMessage(R.string.ordering_order_error_message)
                        .setPositiveButton(getString(R.string.subscription_ok_button)) { _, _ -> closeFragment() }
                        .show()
                }
            }
            // Null is the initial value, before any reopen is started.
            null -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss()
        progressDialog = null
        // The fragment has no own view to return to, so it removes itself once the view is gone.
        closeFragment()
    }
}
