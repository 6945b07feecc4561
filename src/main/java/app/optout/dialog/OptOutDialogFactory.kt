/*
 * Builds the opt-out AlertDialog from the dialog_opt_out layout. Its confirm and cancel buttons
 * each get a listener that dismisses this same dialog before calling the matching callback.
 */
package app.optout.dialog

import com.eldevex.albertheijn.R

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog

public object OptOutDialogFactory {
    @JvmStatic
    public fun createOptOutDialog(
        context: Context,
        onOptOutConfirmed: (String) -> Unit,
        onOptOutCanceled: ((String) -> Unit)?,
    ): AlertDialog {
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // setView attaches it to the dialog.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_opt_out, null as ViewGroup?)
        // The dialog is created before the buttons are wired, so each listener can hold and
        // dismiss it.
        val dialog = AlertDialog.Builder(context).setView(dialogView).create()
        // The safe call skips wiring if the layout has no view with that id, leaving that button
        // without a listener.
        dialogView.findViewById<Button>(R.id.buttonOptOutConfirm)?.setOnClickListener(OptOutConfirmClickListener(dialog, onOptOutConfirmed))
        dialogView.findViewById<Button>(R.id.buttonOptOutCancel)?.setOnClickListener(OptOutConfirmNullableClickListener(dialog, onOptOutCanceled))
        return dialog
    }
}
