package app.checkin.listeners;

import android.content.DialogInterface;

import nl.ah.appie.checkin.CheckInActivity;

/**
 * Forwards a dialog's dismissal to the check-in activity it was created with.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CheckInActivity activity;

    public DialogDismissListener(CheckInActivity checkInActivity) {
        this.activity = checkInActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // The error dialog cannot be cancelled: its dismissal (the OK button) ends the check-in.
        this.activity.finishWithoutResult();
    }
}
