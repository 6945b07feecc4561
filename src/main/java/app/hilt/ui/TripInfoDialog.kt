/*
 * Shows an informational dialog about an active trip that only its close button can dismiss.
 */
package app.hilt.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.eldevex.albertheijn.R
import app.login.base.NoOpClickListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.LinearLabel

@AndroidEntryPoint
class TripInfoDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout: LinearLabel = LinearLabel.inflate(LayoutInflater.from(context))
        layout.messageText.setText(R.string.trip_active_dialog_message)

        // Back presses and outside touches are disabled on both the fragment and the dialog.
        // NoOpClickListener adds no action, and the AlertDialog's own button handling closes it.
        isCancelable = false
        return AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setView(layout.root)
            .setCancelable(false)
            .setPositiveButton(R.string.ui_close, NoOpClickListener())
            .create()
            .also { it.setCanceledOnTouchOutside(false) }
    }
}
