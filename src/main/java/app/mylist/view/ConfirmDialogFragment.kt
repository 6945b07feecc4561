/*
 * Builds a cancelable confirmation dialog with two buttons. Only the positive button acts, through
 * a RemoveCrossedOffListener bound to this fragment.
 */
package app.mylist.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.analytics.events3.MyListActionHandler
import ordermode.OrderModeHelper

class ConfirmDialogFragment : BaseDialogFragment() {

	lateinit var analyticsManager: MyListActionHandler

	lateinit var orderModeHelper: OrderModeHelper

	public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val context = requireContext()
		val alertDialogBuilder = AlertDialog.Builder(context)
		alertDialogBuilder.setCancelable(true)
		alertDialogBuilder.setMessage(2131953346)
		alertDialogBuilder.setPositiveButton(resources.getString(2131952275), RemoveCrossedOffListener(this))
		// A null listener gives the negative button no action of its own, so pressing it only
		// closes the dialog.
		alertDialogBuilder.setNegativeButton(resources.getString(2131952274), null)
		val dialog = alertDialogBuilder.create()

		dialog.show()

		return dialog
	}
}
