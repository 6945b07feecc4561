/*
 * Click listener whose only effect is dismissing the dialog that delivered the click; the which
 * index is ignored.
 */
package app.mylist.view;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CustomerServiceFragment.Companion companion = CustomerServiceFragment.Companion;
        dialog.dismiss();
    }
}
