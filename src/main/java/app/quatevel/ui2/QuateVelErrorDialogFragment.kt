/*
 * Shows a non-cancelable error dialog whose body reports the activated and total offer counts from
 * required int arguments. Each dismissal posts an empty fragment result to the parent fragment
 * manager.
 */
package app.quatevel.ui2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.helpers.getRequiredIntArgument
import app.ui.click.setOnItemClickListener as setClickListener
import databinding.DialogBonusBoxErrorBinding
import com.eldevex.albertheijn.R

class QuateVelErrorDialogFragment : DialogFragment() {

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The bundle carries no data; a parent listener on this exact key receives only the
        // dismissal signal.
        val resultBundle = Bundle.EMPTY
        parentFragmentManager.setFragmentResult("QuateVelErrorDialogFragmentResult", resultBundle)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val alertDialog = DialogBonusBoxErrorBinding.inflate(layoutInflater)
        val root = alertDialog.root

        alertDialog.confirmButton.setClickListener { dismiss() }

        // Both arguments are required, so the dialog cannot be built without them.
        val activatedOffers = getRequiredIntArgument("arg_activated_offers")
        val totalOffers = getRequiredIntArgument("arg_total_offers")
        val text = requireContext().getString(R.string.bonus_box_dialog_error_body, activatedOffers, totalOffers)
        alertDialog.bodyTextView.text = text

        // Cancelling is turned off on the fragment and on the dialog, so back presses and outside
        // touches do not close it. The confirm button closes it through dismiss.
        isCancelable = false
        val dialog = AlertDialog.Builder(requireContext(), 2132018030)
            .setView(root)
            .setCancelable(false)
            .create()

        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }
}
