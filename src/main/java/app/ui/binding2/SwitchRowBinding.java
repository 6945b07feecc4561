package app.ui.binding2;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root and the toggle are kept; the title and value views passed to the constructor are
 * not stored.
 */
public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Switch toggle;

  public SwitchRowBinding(@NonNull final View rootView, @NonNull final TextView title,
      @NonNull final Switch toggle, @NonNull final TextView value) {
    this.rootView = rootView;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
