package app.optout.dialog

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.util.trace.TraceSection

/**
 * Cancel listener: the dialog closes whether or not a callback is supplied.
 */
public class OptOutConfirmNullableClickListener(public val dialog: AlertDialog, public val onOptOutCanceled: ((String) -> Unit)?) : View.OnClickListener {

    public override fun onClick(v: View?) {
        TraceSection.begin(v)
        try {
            val dialog = dialog
            dialog.dismiss()
            // A null callback skips the cast, so a non-Button view only fails when a callback
            // exists.
            if (onOptOutCanceled != null) {
                onOptOutCanceled.invoke((v as Button).getText().toString())
            }
            TraceSection.end()
        } catch (e: Throwable) {
            TraceSection.end()
            throw e
        }
    }
}
