/*
 * Dialog click listener that dismisses the dialog whichever button was pressed, since it ignores
 * the id.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }

}
