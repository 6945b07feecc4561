/*
 * Click listener that dismisses the dialog it is attached to, whatever button index it receives.
 */
package dialog;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
