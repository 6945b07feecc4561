package app.databinding4;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the cart summary header; only the root and two text views are kept.
 */
public final class CartSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The edit, FAQ and cart buttons are accepted but not stored, so callers cannot reach them
   * through this binding.
   */
  public CartSummaryBinding(@NonNull LinearLayout rootView, @NonNull Button editButton,
      @NonNull TextView titleTextView, @NonNull Button faqButton,
      @NonNull MaterialButton cartButton, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.titleText = titleTextView;
    this.subtitleText = subtitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
