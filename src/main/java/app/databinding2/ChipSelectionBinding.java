package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeChip;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a chip selection row with two fixed chips besides the group.
 */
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
   * Both chips share one type, so their argument order alone decides which field is which.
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

  /**
   * Returns the constraint layout root, not the chip group.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
