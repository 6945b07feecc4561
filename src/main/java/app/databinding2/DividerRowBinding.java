/*
 * Wraps one inflated divider_row tree: a LinearLayoutCompat root plus the child with id divider.
 * The static inflate builds the tree, optionally attaches it to a parent, checks that the child is
 * present and returns the binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class DividerRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  public DividerRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout/divider_row.xml, adding it to the parent when attachToParent is set. */
  @NonNull
  public static DividerRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its layout params from parent without attaching it,
    // and returns the inflated root rather than parent. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.divider_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findChildViewById searches only the root's descendants, so divider must be a child rather
    // than the root itself; null means the id is absent.
    View divider = ViewBindings.findChildViewById(root, R.id.divider);
    if (divider == null) {
      throw new NullPointerException("Missing required view in divider_row");
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
    return new DividerRowBinding((LinearLayoutCompat) root, divider);
  }
}
