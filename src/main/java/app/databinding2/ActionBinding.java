/*
 * Holds direct references to the views of one action layout so callers need no repeated id
 * lookups. The static bind method finds five children of a given root by id, throws a
 * NullPointerException if any is absent, and casts the root itself to ConstraintLayout before
 * passing everything to the constructor. getRoot hands that same root back so it can be added to a
 * view hierarchy.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class ActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final View view;

  public ActionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView label, @NonNull View view) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
    this.label = label;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds layout/action_with_title.xml from its root. */
  @NonNull
  public static ActionBinding bind(@NonNull View root) {
    AppCompatButton button = ViewBindings.findChildViewById(root, R.id.button);
    AppCompatTextView title = ViewBindings.findChildViewById(root, R.id.title);
    AppCompatTextView subtitle = ViewBindings.findChildViewById(root, R.id.subtitle);
    AppCompatTextView label = ViewBindings.findChildViewById(root, R.id.label);
    View view = ViewBindings.findChildViewById(root, R.id.view);
    // All five lookups run before this single check, so the message names the layout but not which
    // id was missing. A root from some other layout fails here instead of leaving a null field.
    if (button == null || title == null || subtitle == null || label == null || view == null) {
      throw new NullPointerException("Missing required view in action_with_title");
    }
    // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
    // when every child was found.
    return new ActionBinding((ConstraintLayout) root, button, title, subtitle, label, view);
  }
}
