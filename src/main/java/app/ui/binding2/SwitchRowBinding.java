/*
 * View binding for a switch row. bind looks up the title, toggle and description children of a
 * root view and, if all three are found, wraps them with the root in a new binding. The lookups
 * run in that order and stop at the first missing view. That view's resource name goes into the
 * thrown NullPointerException.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * Binding for layout/switch_setting_view.xml: a title, a description and the toggle.
 */
public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Switch toggle;

  @NonNull
  public final TextView description;

  public SwitchRowBinding(@NonNull final View rootView, @NonNull final TextView title,
      @NonNull final Switch toggle, @NonNull final TextView description) {
    this.rootView = rootView;
    this.title = title;
    this.toggle = toggle;
    this.description = description;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById on the given root, and a null result
   * counts as missing.
   */
  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the error.
    int id;
    // The labeled block gives one exit for every missing view. A break leaves with id still set to
    // the failed lookup, while success returns from inside, so the code after the block runs only
    // on failure.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      return new SwitchRowBinding(rootView, title, toggle, description);
    }
    // Example: if title and toggle are found but description is not, id is R.id.description here,
    // and its resource name ends the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
