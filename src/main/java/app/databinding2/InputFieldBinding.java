/*
 * Binds the input_field layout: a ConstraintLayout root holding an edit text, a TextInputLayout,
 * leading and trailing icons, a progress bar and two text labels. A page calls inflate, which
 * builds the tree, optionally attaches it, looks up all seven children and throws if any is
 * absent, so every field of a returned binding is set. getIvTooltip and getRootLayout are extra
 * accessors over the trailingIcon and rootView fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.eldevex.albertheijn.R;

public final class InputFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView helperText;

  public InputFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputEditText, @NonNull AppCompatImageView leadingIcon,
      @NonNull AppCompatImageView trailingIcon, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout inputLayout, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView helperText) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.progressBar = progressBar;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.helperText = helperText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout/input_field.xml, adding it to the parent when attachToParent is set. */
  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false returns the layout's own root and still
    // applies the parent's layout params. Attaching is then done by hand, so the binding wraps the
    // root rather than the parent.
    View root = inflater.inflate(R.layout.input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All seven lookups run before any check, and each returns null if no descendant of root has
    // that id. The result type is inferred from the variable, so a view of another class at that
    // id throws ClassCastException here.
    TextInputEditText inputEditText = ViewBindings.findChildViewById(root, R.id.input_edit_text);
    AppCompatImageView leadingIcon = ViewBindings.findChildViewById(root, R.id.leading_icon);
    AppCompatImageView trailingIcon = ViewBindings.findChildViewById(root, R.id.trailing_icon);
    ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progress_bar);
    TextInputLayout inputLayout = ViewBindings.findChildViewById(root, R.id.input_layout);
    AppCompatTextView labelText = ViewBindings.findChildViewById(root, R.id.label_text);
    AppCompatTextView helperText = ViewBindings.findChildViewById(root, R.id.helper_text);
    // One combined check: any single absent id throws a NullPointerException that names only the
    // layout, not the view. If attachToParent was true, the root has already been added to parent
    // by this point.
    if (inputEditText == null || leadingIcon == null || trailingIcon == null || progressBar == null
        || inputLayout == null || labelText == null || helperText == null) {
      throw new NullPointerException("Missing required view in input_field");
    }
    // The root cast needs the layout's top element to be a ConstraintLayout.
    return new InputFieldBinding((ConstraintLayout) root, inputEditText, leadingIcon, trailingIcon,
        progressBar, inputLayout, labelText, helperText);
  }

  /** The tooltip icon at the field's end. */
  @NonNull
  public AppCompatImageView getIvTooltip() {
    // Returns the same object as the public trailingIcon field.
    return trailingIcon;
  }

  /** The layout's root, the view a page adds. */
  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as rootView and getRoot, typed as ConstraintLayout instead of View.
    return rootView;
  }
}
