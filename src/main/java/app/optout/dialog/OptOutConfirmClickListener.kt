/*
 * Confirm-button click handler that dismisses the dialog and then passes the clicked button's text
 * to onOptOutConfirmed, with the Dynatrace enter and exit callbacks around it.
 */
package app.optout.dialog

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.dynatrace.android.callback.Callback

public class OptOutConfirmClickListener(public val dialog: AlertDialog, public val onOptOutConfirmed: (String) -> Unit) : View.OnClickListener {

    public override fun onClick(v: View?) {
        Callback.onClick_ENTER(v)
        try {
            val dialog = dialog
            dialog.dismiss()
            // The cast assumes the listener is attached to a Button; any other view, or null,
            // throws here.
            onOptOutConfirmed((v as Button).getText().toString())
            Callback.onClick_EXIT()
        } catch (e: Throwable) {
            // EXIT is recorded before rethrowing, so every ENTER is paired with an EXIT even on
            // failure.
            Callback.onClick_EXIT()
            throw e
        }
    }
}
