/*
 * Button handler that closes the dialog it is attached to, doing nothing else with the fragment or
 * its state.
 */
package app.mylist.view;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public CloseDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CustomerServiceFragment.Companion companion = CustomerServiceFragment.Companion;
        dialog.dismiss();
    }
}
