package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import nl.ah.appie.store.ui.OpeningHoursRowView;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.view.CenteredIconButton;

/**
 * View-binding holder for the store detail screen with toolbar, texts, buttons, opening-hours row
 * and progress indicator.
 */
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
     * Argument order differs from field declaration order; callers must pass views in this
     * parameter order, since swapping two views of the same type would not be caught by the
     * compiler.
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

    /**
     * The root is the ConstraintLayout; the declared return type is View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
