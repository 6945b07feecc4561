/*
 * Forwards a click on a view to the given Function1, bracketed by Callback.onClick_ENTER and
 * onClick_EXIT so the click is reported as starting and ending.
 */
package bottombar;

import android.view.View;

import com.dynatrace.android.callback.Callback;

import kotlin.jvm.functions.Function1;

import nl.ah.appie.util.views.composite.VerticalButtonsBottomBar;

public final class VerticalPrimaryClickListener implements View.OnClickListener {
  public final Function1 callback;

  public VerticalPrimaryClickListener(Function1 function1) {
    callback = function1;
  }

  @Override
  public final void onClick(View view) {
    Function1 callback = this.callback;
    int stable = VerticalButtonsBottomBar.$stable;
    Callback.onClick_ENTER(view);
    // finally ensures onClick_EXIT runs even when the callback throws.
    try {
      callback.invoke(view);
    } finally {
      Callback.onClick_EXIT();
    }
  }
}
