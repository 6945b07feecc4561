/*
 * Binds a rating item layout: a container and a header, two image views, four text labels and one
 * plain View under a ConstraintLayout root. bind looks up nine children by id and throws a
 * NullPointerException if any is missing. It then passes them with the root to the constructor,
 * whose fields are read directly by callers.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class RatingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout header;

  /**
   * icon2 is the only image view reachable through a field after construction.
   */
  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final View view;

  // The fourth view is taken but not stored.
  public RatingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView icon2, @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
      @NonNull AppCompatTextView labelFour, @NonNull View view) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.icon2 = icon2;
    this.label = label;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingItemBinding bind(@NonNull View rootView) {
    ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    ConstraintLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
    // This view must exist for bind to succeed, even though the constructor does not keep it.
    // Removing this id from the layout would still make bind throw.
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, R.id.icon2);
    AppCompatTextView label = ViewBindings.findChildViewById(rootView, R.id.label);
    AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.label_two);
    AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, R.id.label_three);
    AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, R.id.label_four);
    View view = ViewBindings.findChildViewById(rootView, R.id.view);
    // All nine lookups run before this one check, and the message names the layout, not the
    // missing id. For example, a layout lacking only label_three throws the same message as one
    // lacking every view.
    if (container == null || header == null || icon == null || icon2 == null || label == null
        || labelTwo == null || labelThree == null || labelFour == null || view == null) {
      throw new NullPointerException("Missing required view in rating_item");
    }
    // Arguments follow the constructor's order: container, header, icon, icon2, then label through
    // labelFour and view. The four text views share one type, so a swap would still compile.
    return new RatingItemBinding((ConstraintLayout) rootView, container, header, icon, icon2, label,
        labelTwo, labelThree, labelFour, view);
  }
}
