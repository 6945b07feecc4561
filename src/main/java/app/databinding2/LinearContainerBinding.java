/*
 * Binds a ConstraintLayout root holding a single linear container. bind looks the container up by
 * id and, if it is absent, throws a NullPointerException naming that id. Otherwise it casts the
 * root and builds the binding, and getRoot returns that root.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class LinearContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  public LinearContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds layout/linear_container.xml: the linear container found by id.
   */
  @NonNull
  public static LinearContainerBinding bind(@NonNull View rootView) {
    int id = R.id.container;
    LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      // getResourceName gives the id in its full package:type/name form, so the message identifies
      // the exact view that is missing.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast runs only after the lookup succeeds, so a missing container is reported before a
    // wrong root type would be.
    return new LinearContainerBinding((ConstraintLayout) rootView, container);
  }
}
