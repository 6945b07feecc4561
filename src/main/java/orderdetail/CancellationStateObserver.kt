/*
 * Turns each order cancellation state into UI: a confirmation dialog, a loading indicator with the
 * cancel button disabled, a success notice, or an error dialog that offers a retry. Both
 * confirming and retrying call onCancelOrderRequestConfirmed on the view model, which starts the
 * request again. Equality rests on the function delegate, as in the bottom bar observer.
 */
package orderdetail

import com.eldevex.albertheijn.R

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.dialog3.setTitleRes
import kotlin.jvm.internal.FunctionAdapter
import app.dialog2.NoticeDialogFragment
import orderdetail.OrderDetailViewModel.OrderCancellationState
import evteTro.presenter.ProgressIndicatorState

class CancellationStateObserver(val fragment: OrderDetailFragment) : Observer<OrderCancellationState>, FunctionAdapter {

  override fun onChanged(orderCancellationState: OrderCancellationState) {
    when (orderCancellationState) {
      OrderCancellationState.IDLE -> return
      OrderCancellationState.SHOW_CONFIRMATION -> {
        val create = AlertDialog.Builder(fragment.requireContext()).apply {
          setTitleRes(R.string.myorders_myinvoiceDetail_cancelPurchaseConfirmation_dialog_title)
          setMessage(R.string.myorders_myinvoiceDetail_cancelPurchaseConfirmation_dialog_body)
          setPositiveButton(fragment.getString(R.string.myorders_myinvoiceDetail_cancelPurchase2_text)) { _, _ ->
            fragment.viewModel.onCancelOrderRequestConfirmed()
          }
          setNegativeButton(fragment.getString(R.string.global_cancel_text), { dialog, _ -> dialog.dismiss() })
          // The dialog cannot be cancelled by back press or an outside tap, so the user must
          // choose one of its two buttons.
          setCancelable(false)
        }.create()
        create.show()
        return
      }
      OrderCancellationState.LOADING -> {
        fragment.binding.orderDetailsEmptyState.updateViewState(ProgressIndicatorState.LOADING)
        // Disabling the button blocks a second cancel request while this one runs. Only the error
        // dialog's negative button turns it back on.
        fragment.binding.orderDetailsBottomBar.setSecondaryButtonEnabled(false)
        return
      }
      OrderCancellationState.SUCCESS -> {
        val notice = fragment.resources.getString(R.string.myorders_myinvoiceDetail_cancelPurchase_dialog_SuccessLabel)
        // Runs when the notice is dismissed and leaves the order detail screen by popping the
        // parent fragment manager's back stack.
        val backAction = { fragment.parentFragmentManager.popBackStack(); Unit }
        val noticeDialog = NoticeDialogFragment()
        val bundle = Bundle()
        bundle.putString("notice", notice)
        noticeDialog.arguments = bundle
        noticeDialog.dismissAction = backAction
        noticeDialog.show(fragment.parentFragmentManager, "cancelled-order")
        return
      }
      OrderCancellationState.FAILED -> {
        // The indicator is hidden only if it shows LOADING. Any other state shown there is left
        // alone.
        if (fragment.binding.orderDetailsEmptyState.state == ProgressIndicatorState.LOADING) {
          fragment.binding.orderDetailsEmptyState.updateViewState(ProgressIndicatorState.HIDDEN)
        }
        AlertDialog.Builder(fragment.requireContext()).apply {
          setTitleRes(R.string.myorders_myinvoiceDetail_cancelPurchase_dialog_errorTitle)
          setMessage(R.string.myorders_myinvoiceDetail_cancelPurchase_dialog_errorBody)
          setPositiveButton(fragment.getString(R.string.global_retry_action)) { _, _ ->
            fragment.viewModel.onCancelOrderRequestConfirmed()
          }
          // Cancel re-enables the button disabled in the LOADING branch. Retry leaves it disabled
          // while the new request runs.
          setNegativeButton(fragment.getString(R.string.global_cancel_text)) { dialog, _ ->
            fragment.binding.orderDetailsBottomBar.setSecondaryButtonEnabled(true)
            dialog.dismiss()
          }
          setCancelable(false)
        }.create().show()
        return
      }
    }
  }

  override fun getFunctionDelegate(): Function<*> = fragment::updateOrderCancellationState

  override fun equals(other: Any?): Boolean {
    if (other !is Observer<*> || other !is FunctionAdapter) {
      return false
    }
    return functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }
}
