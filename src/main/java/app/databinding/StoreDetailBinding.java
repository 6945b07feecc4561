/*
 * View binding for a store detail screen. bind looks up seventeen child views by resource id and
 * fails fast if any is absent. It then casts most of them into typed public fields that callers
 * read after binding. getRoot returns the outer ConstraintLayout, which is the view passed to bind
 * itself. Fields are assigned only in the constructor, so a binding stays tied to one inflated
 * view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import nl.ah.appie.store.ui.OpeningHoursRowView;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.view.CenteredIconButton;

public final class StoreDetailBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CenteredIconButton actionButton;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final Group group;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final OpeningHoursRowView openingHoursRow;
    @NonNull
    public final ProgressIndicatorView progressIndicator;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field declaration order. bind passes views by position, so
     * reordering parameters here would silently swap same-typed views such as the TextViews.
     */
    public StoreDetailBinding(@NonNull ConstraintLayout root, @NonNull ImageButton backButton, @NonNull View divider, @NonNull View separator, @NonNull ImageButton closeButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull OpeningHoursRowView openingHoursRow, @NonNull TextView infoText, @NonNull TextView addressText, @NonNull ProgressIndicatorView progressIndicator, @NonNull Group group, @NonNull CenteredIconButton actionButton, @NonNull LinearLayout container, @NonNull TextView footerText, @NonNull Toolbar toolbar) {
        this.root = root;
        this.backButton = backButton;
        this.divider = divider;
        this.separator = separator;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.openingHoursRow = openingHoursRow;
        this.infoText = infoText;
        this.addressText = addressText;
        this.progressIndicator = progressIndicator;
        this.group = group;
        this.actionButton = actionButton;
        this.container = container;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * binds the store detail layout (StoreFragment's), as the merged
     * app.terms.ViewBindingFactory's kind 1 does; the app bar and one text are required but not kept.
     */
    @NonNull
    public static StoreDetailBinding bind(@NonNull View rootView) {
        // Each entry's position is the index that bind casts later (views[5] becomes titleText,
        // and so on). Inserting or reordering an id shifts every cast after it, giving a
        // ClassCastException or a view in the wrong field.
        int[] ids = {2131361924, 2131362050, 2131362279, 2131362454, 2131362697, 2131362914, 2131362915, 2131362917,
            2131362918, 2131362981, 2131363050, 2131363237, 2131363238, 2131363327, 2131363328, 2131363331, 2131363455};
        View[] views = new View[ids.length];
        // Lookups run in array order and stop at the first missing id, so the exception names only
        // that one view.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the int id into its package:type/name form for the
                // message; the lookup itself uses only the int.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        AppBarLayout appBar = (AppBarLayout) views[0];
        // rootView must itself be the ConstraintLayout, since it becomes root; any other root type
        // throws ClassCastException here, after all lookups have passed.
        return new StoreDetailBinding((ConstraintLayout) rootView, (ImageButton) views[1], views[2], views[3], (ImageButton) views[4],
            (TextView) views[5], (TextView) views[6], (OpeningHoursRowView) views[7], (TextView) views[8], (TextView) views[9],
            (ProgressIndicatorView) views[10], (Group) views[11], (CenteredIconButton) views[12], (LinearLayout) views[13],
            (TextView) views[15], (Toolbar) views[16]);
    }
}
