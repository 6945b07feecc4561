/*
 * Pairs a FontAwesomeTextView icon with a text label under a ConstraintLayout root. Both fields
 * are filled only by the constructor, and getRoot returns the root so the row can be added to a
 * parent.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeTextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FontAwesomeTextView icon;

  @NonNull
  public final AppCompatTextView label;

  public IconTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontAwesomeTextView icon, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
