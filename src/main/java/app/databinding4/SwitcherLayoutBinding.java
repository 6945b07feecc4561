/*
 * Binds the switcher_layout layout, whose root is a ViewSwitcher holding two included screens,
 * each bound through its own binding class. bind finds the header and content views by id and
 * hands each to CartSummaryBinding.bind or ScreenLayoutBinding.bind, so a missing child inside
 * either screen throws from there with that screen's id.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class SwitcherLayoutBinding implements ViewBinding {
  @NonNull
  public final CartSummaryBinding headerBinding;

  @NonNull
  public final ViewSwitcher rootSwitcher;

  /**
   * Set from the same root cast as rootSwitcher, so both fields refer to one ViewSwitcher.
   */
  @NonNull
  public final ViewSwitcher footerSwitcher;

  @NonNull
  public final ScreenLayoutBinding contentBinding;

  public SwitcherLayoutBinding(@NonNull ViewSwitcher rootView,
      @NonNull CartSummaryBinding summaryBinding, @NonNull ScreenLayoutBinding screenBinding,
      @NonNull ViewSwitcher footerSwitcher) {
    this.rootSwitcher = rootView;
    this.headerBinding = summaryBinding;
    this.contentBinding = screenBinding;
    this.footerSwitcher = footerSwitcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootSwitcher;
  }

  @NonNull
  public static SwitcherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitcherLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate still routes through bind, so the nested screens are checked on every inflate.
    View root = inflater.inflate(R.layout.switcher_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitcherLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the error.
    int id;
    missingId: {
      id = R.id.header_binding;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs before the content lookup, so a fault inside the header screen is reported ahead of a
      // missing content view.
      CartSummaryBinding headerBinding = CartSummaryBinding.bind(headerView);
      id = R.id.content_binding;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      ScreenLayoutBinding contentBinding = ScreenLayoutBinding.bind(contentView);
      // The root is cast twice, once for footerSwitcher and once for the first constructor
      // argument; a root that is not a ViewSwitcher throws ClassCastException.
      ViewSwitcher footerSwitcher = (ViewSwitcher) rootView;
      return new SwitcherLayoutBinding((ViewSwitcher) rootView, headerBinding, contentBinding, footerSwitcher);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
