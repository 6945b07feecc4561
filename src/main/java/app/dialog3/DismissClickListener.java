/*
 * Dismisses the held EditTextDialogFragment on click, wrapped in the Dynatrace click callbacks so
 * the exit call runs even if dismissal throws.
 */
package app.dialog3;

import android.view.View;

import com.dynatrace.android.callback.Callback;

public final class DismissClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    Callback.onClick_ENTER(view);
    try {
      dialog.dismiss();
    } finally {
      Callback.onClick_EXIT();
    }
  }

  public DismissClickListener(EditTextDialogFragment dialog) {
    this.dialog = dialog;
  }

  public final EditTextDialogFragment dialog;
}
