package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a text input row: the edit field, its surrounding input layout, icon and two text lines.
 */
public final class TextInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * The edit field and its layout are passed separately, so both must come from the same inflated
   * row.
   */
  public TextInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText input,
      @NonNull AppCompatImageView icon, @NonNull TextInputLayout inputLayout,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.input = input;
    this.icon = icon;
    this.inputLayout = inputLayout;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Returns the constraint layout root of the row.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
