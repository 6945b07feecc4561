/*
 * Holds the views of the cart_summary layout and builds that holder either by inflating the layout
 * or by looking up each child in an existing root. inflate always defers to bind, which finds
 * every required child by id and either returns a filled holder or throws, naming the first id it
 * could not find. The root must be a LinearLayout, since bind casts it without a check.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * Binding for the consent dialog's first screen: title, text and its three buttons.
 */
public final class CartSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button rejectAllSecondaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Arguments are stored by position, not by name: the second becomes primaryButton, the fourth
   * rejectAllSecondaryButton, the fifth secondaryButton and the sixth subtitleText, matching the
   * order bind passes them.
   */
  public CartSummaryBinding(@NonNull LinearLayout rootView, @NonNull Button editButton,
      @NonNull TextView titleTextView, @NonNull Button faqButton,
      @NonNull MaterialButton cartButton, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.titleText = titleTextView;
    this.subtitleText = subtitleTextView;
    this.primaryButton = editButton;
    this.rejectAllSecondaryButton = faqButton;
    this.secondaryButton = cartButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given but attachToRoot is false, so layout params come from the parent, while
    // adding the view depends on the attachToParent flag.
    View root = inflater.inflate(R.layout.cart_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartSummaryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the error.
    int id;
    // A missing view breaks out of this block to the throw below with id still set to that view's
    // id, so the lookups run in this order and only the first missing id is reported.
    missingId: {
      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.reject_all_secondary_button;
      Button rejectAllSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectAllSecondaryButton == null) {
        break missingId;
      }
      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      return new CartSummaryBinding((LinearLayout) rootView, primaryButton, titleText, rejectAllSecondaryButton, secondaryButton, subtitleText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
