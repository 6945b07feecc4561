/*
 * Holds the views of the screen_layout layout and builds that holder either by inflating the
 * layout or by binding an existing root. Both inflate overloads end in bind, which looks up all
 * seven required children by id and returns a holder only when every one is found; otherwise it
 * throws a NullPointerException naming the first missing resource. The root itself must be a
 * LinearLayout, because bind casts it directly.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * Binding for the consent dialog's second screen: a toolbar, the two choices, the privacy text
 * and the confirm button.
 */
public final class ScreenLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView privacyTextView;

  /**
   * Arguments are stored by position: the second becomes confirmButton, the third leftPanel, the
   * fourth rightPanel, the fifth and sixth the two check boxes, the seventh the toolbar and the
   * eighth privacyTextView.
   */
  public ScreenLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button closeCartButton,
      @NonNull RelativeLayout contentPanel, @NonNull RelativeLayout footerPanel,
      @NonNull CheckBox orderButton, @NonNull CheckBox listButton, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstCheckBox = orderButton;
    this.confirmButton = closeCartButton;
    this.leftPanel = contentPanel;
    this.rightPanel = footerPanel;
    this.secondCheckBox = listButton;
    this.toolbar = toolbar;
    this.privacyTextView = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the view is added by hand only when attachToParent is set.
    View root = inflater.inflate(R.layout.screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the error.
    int id;
    // Each failed lookup jumps past the return with id still naming that view, so if the toolbar
    // is absent the message names the toolbar id, even if privacy_text_view is also missing.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.left_panel;
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }
      id = R.id.right_panel;
      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }
      id = R.id.first_check_box;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }
      id = R.id.second_check_box;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.privacy_text_view;
      TextView privacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }
      // The order here follows the constructor's parameters, not the lookup order above.
      return new ScreenLayoutBinding((LinearLayout) rootView, confirmButton, leftPanel, rightPanel, firstCheckBox, secondCheckBox, toolbar, privacyTextView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
