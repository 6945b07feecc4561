/*
 * Holds the views of a form: one dropdown, five text inputs, two icons, a progress bar, a
 * TextInputLayout and a title, all under a ConstraintLayout root. The class does no lookup of its
 * own. Its constructor stores twelve views as given and getRoot returns the root, so callers reach
 * each control through the public final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView dropdown;

  @NonNull
  public final AppCompatEditText inputOne;

  @NonNull
  public final AppCompatEditText inputTwo;

  @NonNull
  public final AppCompatEditText inputThree;

  @NonNull
  public final AppCompatEditText inputFour;

  @NonNull
  public final AppCompatEditText inputFive;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView icon2;

  /**
   * The progress bar is held like any other view; showing or hiding it is left to the code that
   * uses this binding.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Five AppCompatEditText and two AppCompatImageView parameters sit next to each other, so a
   * swapped argument still compiles. The argument order is the only thing tying each view to its
   * field.
   */
  public FormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView dropdown, @NonNull AppCompatEditText inputOne,
      @NonNull AppCompatEditText inputTwo, @NonNull AppCompatEditText inputThree,
      @NonNull AppCompatEditText inputFour, @NonNull AppCompatEditText inputFive,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView icon2,
      @NonNull ProgressBar progress, @NonNull TextInputLayout textInputLayout,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.inputFour = inputFour;
    this.inputFive = inputFive;
    this.icon = icon;
    this.icon2 = icon2;
    this.progress = progress;
    this.textInputLayout = textInputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
