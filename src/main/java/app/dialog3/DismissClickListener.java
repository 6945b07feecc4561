package app.dialog3;

import android.view.View;

import app.monitor.TraceSection;

public final class DismissClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    TraceSection.traceClick(view);
    try {
      dialog.dismiss();
    } finally {
      TraceSection.endClick();
    }
  }

  public DismissClickListener(EditTextDialogFragment dialog) {
    this.dialog = dialog;
  }

  public final EditTextDialogFragment dialog;
}
