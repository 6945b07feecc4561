/*
 * Inflates a question layout with two FontAwesome chips, a chip group, a tooltip icon, a title and
 * an error line. It exposes these views both as public fields and as getters that return the same
 * objects, so either route reaches one set of views. inflate finds all six children by id after
 * the optional attach and throws a NullPointerException if any is absent. An instance returned by
 * inflate therefore has every field set.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeChip;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class ChipSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FontAwesomeChip chipOne;

  @NonNull
  public final FontAwesomeChip chipTwoFontAwesomeChip;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Both chips share one type, so their order in the call alone decides which chip becomes chipOne
   * and which becomes chipTwoFontAwesomeChip.
   */
  public ChipSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontAwesomeChip chipOne,
      @NonNull FontAwesomeChip chipTwoFontAwesomeChip, @NonNull AppCompatImageView icon,
      @NonNull ChipGroup chipGroup, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.chipOne = chipOne;
    this.chipTwoFontAwesomeChip = chipTwoFontAwesomeChip;
    this.icon = icon;
    this.chipGroup = chipGroup;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The second chip. */
  @NonNull
  public FontAwesomeChip getChipTwo() {
    return chipTwoFontAwesomeChip;
  }

  /** The tooltip icon beside the title. */
  @NonNull
  public AppCompatImageView getIvTooltip() {
    return icon;
  }

  /** The layout's root, the view a page adds. */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /** The question's title. */
  @NonNull
  public AppCompatTextView getTvTitle() {
    return title;
  }

  /** The error line under the chips. */
  @NonNull
  public AppCompatTextView getTvError() {
    return subtitle;
  }

  /** Inflates layout/chip_selection.xml, adding it to the parent when attachToParent is set. */
  @NonNull
  public static ChipSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the inflater returns the layout's own root and
    // not the parent. The lookups and the cast below depend on that.
    View root = inflater.inflate(R.layout.chip_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FontAwesomeChip chipOne = ViewBindings.findChildViewById(root, R.id.chip_one);
    // The view with id chip_two is stored in chipTwoFontAwesomeChip, which getChipTwo returns.
    FontAwesomeChip chipTwo = ViewBindings.findChildViewById(root, R.id.chip_two);
    AppCompatImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
    ChipGroup chipGroup = ViewBindings.findChildViewById(root, R.id.chip_group);
    AppCompatTextView title = ViewBindings.findChildViewById(root, R.id.title);
    AppCompatTextView subtitle = ViewBindings.findChildViewById(root, R.id.subtitle);
    if (chipOne == null || chipTwo == null || icon == null || chipGroup == null || title == null
        || subtitle == null) {
      // One check covers all six lookups, so the message does not say which id was absent.
      throw new NullPointerException("Missing required view in chip_selection");
    }
    // The root is cast to ConstraintLayout; a layout with a different root type fails here with
    // ClassCastException.
    return new ChipSelectionBinding((ConstraintLayout) root, chipOne, chipTwo, icon, chipGroup,
        title, subtitle);
  }
}
