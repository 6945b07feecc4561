/*
 * Closes the dialog it is attached to when any of its buttons is pressed; the button index passed
 * to onClick is ignored.
 */
package app.checkin.listeners;

import android.content.DialogInterface;

import nl.ah.appie.checkin.CheckInActivity;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int stable = CheckInActivity.$stable;
        // Dismissing fires the dialog's dismiss listener, if one is set.
        dialogInterface.dismiss();
    }
}
