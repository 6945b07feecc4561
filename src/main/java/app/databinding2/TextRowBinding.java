/*
 * Pairs a LinearLayoutCompat root with one text view; it is built only through the constructor,
 * since there is no inflate here.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView labelText;

  public TextRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView labelText) {
    // Stores both references without checking them.
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
