/*
 * A view binding for a receipt list screen. It holds a CoordinatorLayout root plus an image, title
 * and subtitle, a progress indicator, a RecyclerView and a toolbar, and exposes the root through
 * getRoot.
 */
package view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class ReceiptListBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final ProgressIndicatorView progressIndicator;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Title and subtitle share the TextView type, so swapping them compiles. Keep the order image,
     * title, subtitle, progressIndicator, recyclerView, toolbar.
     */
    public ReceiptListBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ProgressIndicatorView progressIndicator, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.root = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
