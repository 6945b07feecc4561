/*
 * Inflates a text input layout: an edit field, a TextInputLayout, an icon, a title and a subtitle
 * under a ConstraintLayout root. inflate creates the root without attaching it, adds it to the
 * parent only when asked, and then finds the five children by id. Any missing child makes it throw
 * a NullPointerException, so an instance it returns has every field filled.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout/text_input.xml, adding it to the parent when attachToParent is set. */
  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what the lookups and the cast below need.
    View root = inflater.inflate(R.layout.text_input, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this call throws a NullPointerException.
      parent.addView(root);
    }
    TextInputEditText input = ViewBindings.findChildViewById(root, R.id.input);
    AppCompatImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
    TextInputLayout inputLayout = ViewBindings.findChildViewById(root, R.id.input_layout);
    AppCompatTextView title = ViewBindings.findChildViewById(root, R.id.title);
    AppCompatTextView subtitle = ViewBindings.findChildViewById(root, R.id.subtitle);
    // The check covers all five lookups at once, and the message names only the layout. Which id
    // is missing has to be found by inspecting the layout.
    if (input == null || icon == null || inputLayout == null || title == null || subtitle == null) {
      throw new NullPointerException("Missing required view in text_input");
    }
    // The cast to ConstraintLayout fails with ClassCastException if the layout's root is another
    // type.
    return new TextInputBinding((ConstraintLayout) root, input, icon, inputLayout, title, subtitle);
  }
}
