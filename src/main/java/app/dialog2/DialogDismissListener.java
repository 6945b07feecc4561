/*
 * Runs when the dialog is dismissed: it cancels the pending DismissRunnable on the handler, then
 * fires the owner's dismiss action once and clears it.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Handler handler;
    public final Runnable dismissRunnable;

    public final NoticeDialogFragment owner;

    public DialogDismissListener(Handler handler, DismissRunnable runnable, NoticeDialogFragment owner) {
        this.handler = handler;
        this.dismissRunnable = runnable;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Handler handler = this.handler;
        Runnable r = this.dismissRunnable;
        // Removing the queued runnable stops a later timed dismissal from running after the dialog
        // has already closed.
        handler.removeCallbacks(r);

        NoticeDialogFragment owner = this.owner;
        Function0<Unit> action = owner.dismissAction;
        if (action != null) {
            action.invoke();
        }
        // Clearing after the call means DismissRunnable, or a repeated dismiss, finds null and
        // does not run the action again.
        owner.dismissAction = null;
    }
}
