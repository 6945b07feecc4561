/*
 * Click listener that performs no work of its own, ignoring both the dialog and the button index.
 */
package app.mylist.view;

import android.content.DialogInterface;

public final class NoopClickListener implements DialogInterface.OnClickListener {
    public NoopClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CustomerServiceFragment.Companion companion = CustomerServiceFragment.Companion;
    }
}
