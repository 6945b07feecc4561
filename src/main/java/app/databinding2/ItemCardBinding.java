/*
 * Binds the item_card layout: a ConstraintLayout root containing a nested ConstraintLayout, an
 * icon, a LinearLayoutCompat row, four text views and a divider. inflate creates the tree,
 * optionally attaches it, looks up the eight children and throws if any is absent, so a returned
 * binding always has all fields set. The get methods give a second, named path to some of those
 * fields. Each returns the field's object directly, so a change made through a getter or through
 * the field reaches the same view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayoutCompat rowLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final View divider;

  /**
   * The constructor keeps the views as given and checks nothing; inflate is the path that checks
   * them.
   */
  public ItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView iconView,
      @NonNull LinearLayoutCompat rowLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView footerText, @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  /** The legend under the score row. */
  @NonNull
  public ConstraintLayout getClLegendComponent() {
    // Same object as contentLayout.
    return contentLayout;
  }

  /** The row the score's numbers are added to. */
  @NonNull
  public LinearLayoutCompat getLinearLayoutNumericRating() {
    // Same object as rowLayout; views added through it become rowLayout's children.
    return rowLayout;
  }

  /** The tooltip icon beside the title. */
  @NonNull
  public AppCompatImageView getIvTooltip() {
    // Returns iconView, not a separate view.
    return iconView;
  }

  /** The layout's root, the view a page adds. */
  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as rootView, typed as ConstraintLayout.
    return rootView;
  }

  /** The question's title. */
  @NonNull
  public AppCompatTextView getTvTitle() {
    // Returns titleText.
    return titleText;
  }

  /** The error line under the score. */
  @NonNull
  public AppCompatTextView getTvError() {
    // Returns footerText; subtitleText and detailText have no getter and are reached through their
    // fields.
    return footerText;
  }

  /** Inflates layout/item_card.xml, adding it to the parent when attachToParent is set. */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false keeps the inflater from attaching, so root is the
    // item_card root. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup searches root's descendants and yields null for an absent id. A view of a
    // different class at that id fails with ClassCastException at the assignment.
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, R.id.content_layout);
    AppCompatImageView iconView = ViewBindings.findChildViewById(root, R.id.icon_view);
    LinearLayoutCompat rowLayout = ViewBindings.findChildViewById(root, R.id.row_layout);
    AppCompatTextView titleText = ViewBindings.findChildViewById(root, R.id.title_text);
    AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, R.id.subtitle_text);
    AppCompatTextView detailText = ViewBindings.findChildViewById(root, R.id.detail_text);
    AppCompatTextView footerText = ViewBindings.findChildViewById(root, R.id.footer_text);
    View divider = ViewBindings.findChildViewById(root, R.id.divider);
    // If any of the eight is absent, one NullPointerException is thrown. The root stays attached
    // to parent if it was added above.
    if (contentLayout == null || iconView == null || rowLayout == null || titleText == null
        || subtitleText == null || detailText == null || footerText == null || divider == null) {
      throw new NullPointerException("Missing required view in item_card");
    }
    // Arguments must match the constructor's order: root, contentLayout, iconView, rowLayout, then
    // the four texts and the divider.
    return new ItemCardBinding((ConstraintLayout) root, contentLayout, iconView, rowLayout,
        titleText, subtitleText, detailText, footerText, divider);
  }
}
