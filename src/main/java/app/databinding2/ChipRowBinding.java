/*
 * Inflates a row layout holding a chip group, an icon, a title and a subtitle, and keeps direct
 * references to them. inflate first inflates the root detached and attaches it to the parent only
 * when asked. It then looks up the four children by id and throws a NullPointerException if one is
 * missing.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class ChipRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  public ChipRowBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout/chip_row.xml, adding it to the parent when attachToParent is set. */
  @NonNull
  public static ChipRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The parent still supplies layout
    // parameters for it.
    View root = inflater.inflate(R.layout.chip_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    ChipGroup chipGroup = ViewBindings.findChildViewById(root, R.id.chip_group);
    AppCompatImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
    AppCompatTextView title = ViewBindings.findChildViewById(root, R.id.title);
    AppCompatTextView subtitle = ViewBindings.findChildViewById(root, R.id.subtitle);
    // When attachment was requested, the root is already in the parent at this point. A failed
    // lookup therefore throws after the view has been added.
    if (chipGroup == null || icon == null || title == null || subtitle == null) {
      throw new NullPointerException("Missing required view in chip_row");
    }
    return new ChipRowBinding((ConstraintLayout) root, chipGroup, icon, title, subtitle);
  }
}
