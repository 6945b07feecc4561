/*
 * Holds typed references to the views of a form with a ConstraintLayout root: a chip group, two
 * text inputs, an icon, a radio group and two text labels. There is no inflate method here, so a
 * caller must find each view and pass it to the constructor; getRoot then returns the root for
 * attaching.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

public final class FormBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatEditText firstInput;

  @NonNull
  public final AppCompatEditText secondInput;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView captionText;

  public FormBinding2(@NonNull ConstraintLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull AppCompatEditText firstInput, @NonNull AppCompatEditText secondInput,
      @NonNull AppCompatImageView iconView, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.iconView = iconView;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Satisfies ViewBinding; the same object is also reachable through the public rootView field.
    return rootView;
  }

}
