/*
 * Groups the views of an option row: a ConstraintLayout root with a button, a check box, left and
 * right icons and two text views. There is no inflate here, so the caller supplies views it has
 * already found to the constructor and reads them back through the public fields; getRoot returns
 * the root.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  public OptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView valueText) {
    // Assignments only; none of the seven arguments is checked for null.
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Same object as the public rootView field.
    return rootView;
  }

}
