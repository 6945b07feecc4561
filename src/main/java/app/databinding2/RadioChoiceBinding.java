/*
 * Inflates a choice layout with a button, a radio group and a text label under a ConstraintLayout
 * root. inflate finds the three children by id after the optional attach and throws a
 * NullPointerException if any is absent. The constructor stores the button and the label each
 * under two field names, so both names refer to one view object.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class RadioChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatButton btnApplyLanguage;

  @NonNull
  public final AppCompatTextView tvNoTranslationsAvailable;

  public RadioChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.button = button;
    this.radioGroup = radioGroup;
    this.label = label;
    // btnApplyLanguage and button hold the same object, as do tvNoTranslationsAvailable and label.
    // A listener or text set through one name therefore shows through the other.
    this.btnApplyLanguage = button;
    this.tvNoTranslationsAvailable = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * parent carries no annotation, but it must be non-null when attachToParent is true, because
   * addView is called on it.
   */
  @NonNull
  public static RadioChoiceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view with id btn_apply_language fills button, and the one with id
    // tv_no_translations_available fills label. Both field pairs therefore come from these two
    // ids.
    AppCompatButton button = ViewBindings.findChildViewById(root, R.id.btn_apply_language);
    RadioGroup radioGroup = ViewBindings.findChildViewById(root, R.id.radio_group);
    AppCompatTextView label = ViewBindings.findChildViewById(root, R.id.tv_no_translations_available);
    if (button == null || radioGroup == null || label == null) {
      throw new NullPointerException("Missing required view in radio_choice");
    }
    return new RadioChoiceBinding((ConstraintLayout) root, button, radioGroup, label);
  }
}
