package app.optout.dialog

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.util.trace.TraceSection

public class OptOutConfirmClickListener(public val dialog: AlertDialog, public val onOptOutConfirmed: (String) -> Unit) : View.OnClickListener {

    public override fun onClick(v: View?) {
        // Both paths end the trace section, so it closes even when the callback throws.
        TraceSection.begin(v)
        try {
            val dialog = dialog
            dialog.dismiss()
            // v must be a Button; another view type throws ClassCastException after the dialog is
            // dismissed.
            onOptOutConfirmed((v as Button).getText().toString())
            TraceSection.end()
        } catch (e: Throwable) {
            TraceSection.end()
            throw e
        }
    }
}
