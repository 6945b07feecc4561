/*
 * A view binding for a layout whose root is itself the RealRalmeNexView, so rootView and
 * messageView refer to the same object.
 */
package ralmenex;

import com.eldevex.albertheijn.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.feature.component.ralmenex.RealRalmeNexView;

public final class RalmeNexBinding implements ViewBinding {
  @NonNull
  public final RealRalmeNexView rootView;

  @NonNull
  public final RealRalmeNexView messageView;

  public RalmeNexBinding(@NonNull RealRalmeNexView rootView,
      @NonNull RealRalmeNexView messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RalmeNexBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // Inflated without attaching to parent. The parent only supplies layout parameters, and the
    // caller must add the view itself.
    View root = inflater.inflate(R.layout.view_fresh_message, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is another view type.
    RealRalmeNexView messageView = (RealRalmeNexView) root;

    return new RalmeNexBinding(messageView, messageView);
  }
}
