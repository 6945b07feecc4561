/*
 * Binds two_label, a ConstraintLayout root with a title text view and a subtitle text view.
 * inflate builds the tree, optionally attaches it, requires both text views and returns the
 * binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public TwoLabelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout/two_label.xml, adding it to the parent when attachToParent is set. */
  @NonNull
  public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.two_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both lookups run first, and each returns null when no descendant of root carries the id.
    AppCompatTextView titleText = ViewBindings.findChildViewById(root, R.id.title_text);
    AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, R.id.subtitle_text);
    // Either absent view throws the same NullPointerException, which does not say which one.
    if (titleText == null || subtitleText == null) {
      throw new NullPointerException("Missing required view in two_label");
    }
    // The cast needs two_label's top element to be a ConstraintLayout.
    return new TwoLabelBinding((ConstraintLayout) root, titleText, subtitleText);
  }
}
