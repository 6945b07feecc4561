/*
 * Holds a dropdown field group: a MaterialAutoCompleteTextView, a TextInputLayout, an icon, a
 * title and a subtitle under a ConstraintLayout root. The class only stores the views handed to
 * its constructor and returns the root from getRoot. It has no inflate or bind method.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class DropdownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView dropdown;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * dropdown and inputLayout arrive as separate arguments, and nothing here checks how they relate
   * in the hierarchy.
   */
  public DropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView dropdown, @NonNull AppCompatImageView icon,
      @NonNull TextInputLayout inputLayout, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.icon = icon;
    this.inputLayout = inputLayout;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
