/*
 * Invokes the stored callback when Back or Escape is released on a dialog and returns true to mark
 * that event as consumed; key-down events and all other keys return false and are left to the
 * dialog.
 */
package app.dialog3;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

  public DialogKeyListener(Function0<Unit> onKeyPressedEvent) {
    callback = onKeyPressedEvent;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int key_code, KeyEvent event) {
    boolean handled = false;
    if ((event.getAction() == KeyEvent.ACTION_UP)
        && ((key_code == KeyEvent.KEYCODE_BACK) || (key_code == KeyEvent.KEYCODE_ESCAPE))) {
      callback.invoke();
      handled = true;
    }
    return handled;
  }

  public final Function0<Unit> callback;
}
