/*
 * Wraps a layout that has only its ConstraintLayout root and no child views to look up. inflate
 * builds the root detached, attaches it when asked, and passes it to bind, which only casts it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

public final class PlainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.plain, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainBinding bind(@NonNull View rootView) {
    // No id lookup happens here, so the only possible failure is a ClassCastException when the
    // root is not a ConstraintLayout.
    return new PlainBinding((ConstraintLayout) rootView);
  }
}
