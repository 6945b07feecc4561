/*
 * Dialog button click listener whose onClick ignores both the dialog and the clicked button index.
 */
package app.login.base;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
      // Do nothing.
    }
}
