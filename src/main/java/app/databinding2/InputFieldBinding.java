package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds an input field: a TextInputLayout wrapping an edit text, two icons, a progress bar and two
 * labels. All references are final.
 */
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

  /**
   * leadingIcon and trailingIcon, and labelText and helperText, are same-typed pairs; their order
   * here is the only thing tying each to its field.
   */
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

  /**
   * Returns the outer ConstraintLayout, not inputLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
