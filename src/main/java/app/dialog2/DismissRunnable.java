/*
 * Posted to a Handler to close the dialog later; it dismisses only while the dialog is still
 * showing, then fires and clears the owner's dismiss action.
 */
package app.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissRunnable implements Runnable {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final NoticeDialogFragment owner;

    public DismissRunnable(androidx.appcompat.app.AlertDialog dialog, NoticeDialogFragment owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void run() {
        androidx.appcompat.app.AlertDialog d = this.dialog;
        // The isShowing check skips dismiss on a dialog that is already closed; the null check
        // below covers the listener having run the action first.
        if (d.isShowing()) {
            d.dismiss();
        }
        NoticeDialogFragment owner = this.owner;
        Function0<Unit> action = owner.dismissAction;
        if (action != null) {
            action.invoke();
        }
        owner.dismissAction = null;
    }
}
