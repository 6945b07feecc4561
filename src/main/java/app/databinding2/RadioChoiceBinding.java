package app.databinding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a radio choice row with a button, a radio group and a label.
 */
public final class RadioChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Stores the four views as given, without validating them.
   */
  public RadioChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.button = button;
    this.radioGroup = radioGroup;
    this.label = label;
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
