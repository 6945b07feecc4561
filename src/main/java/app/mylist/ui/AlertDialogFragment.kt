/*
 * Builds the confirmation dialog for clearing the list. The body text depends on the view model's
 * orderMode. The positive button passes this fragment to ClearListClickListener, and the negative
 * button only dismisses.
 */
package app.mylist.ui

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.dialog3.setStyledTitle

class AlertDialogFragment : ListBaseFragment() {

    val viewModel: OrderModeViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The first read of orderMode runs the view model's lazy initializer, so opening this
        // dialog can enable order mode on the helper and send an analytics event.
        val confirmationTextId = if (viewModel.orderMode) {
            R.string.alert_dialog_body_order_mode
        } else {
            R.string.alert_dialog_body
        }

        return AlertDialog.Builder(requireContext()).apply {
            setStyledTitle(getString(R.string.alert_dialog_title))
            setMessage(confirmationTextId)
            setPositiveButton(resources.getString(R.string.alert_dialog_confirm), ClearListClickListener(this@AlertDialogFragment))
            setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> dismiss() }
        }.create()
    }
}
