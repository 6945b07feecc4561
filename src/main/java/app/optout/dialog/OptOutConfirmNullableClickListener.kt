/*
 * Cancel-button click handler that always dismisses the dialog and passes the button text to
 * onOptOutCanceled only when that callback exists. Dynatrace enter and exit callbacks wrap it.
 */
package app.optout.dialog

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.dynatrace.android.callback.Callback

public class OptOutConfirmNullableClickListener(public val dialog: AlertDialog, public val onOptOutCanceled: ((String) -> Unit)?) : View.OnClickListener {

    public override fun onClick(v: View?) {
        Callback.onClick_ENTER(v)
        try {
            val dialog = dialog
            dialog.dismiss()
            // With a null callback, the click only dismisses the dialog, and the view is never
            // cast to Button.
            if (onOptOutCanceled != null) {
                onOptOutCanceled.invoke((v as Button).getText().toString())
            }
            Callback.onClick_EXIT()
        } catch (e: Throwable) {
            Callback.onClick_EXIT()
            throw e
        }
    }
}
