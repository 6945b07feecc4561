/*
 * Binds the welve_nia_detail layout: inflate builds the view tree and hands its root to bind,
 * which looks up the toolbar, title, subtitle, ReceiptView and progress indicator by id and keeps
 * them in final fields. A lookup that finds nothing stops binding with a NullPointerException
 * naming that view's resource.
 */
package nl.ah.appie.welvenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.welvenia.presentation.detail.ReceiptView;

/**
 * View binding for layout/welve_nia_detail.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class WelveNiaDetailBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ReceiptView receiptView;

    @NonNull
    public final ProgressIndicatorView progressIndicator;

    /**
     * Stores the views as given, unchecked; bind is the path that checks each one was found.
     */
    public WelveNiaDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ReceiptView receiptView, @NonNull ProgressIndicatorView progressIndicator) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.title = title;
        this.subtitle = subtitle;
        this.receiptView = receiptView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WelveNiaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no layout params built from a parent, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelveNiaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the layout's own root as the result, which bind needs;
        // passing true would return the parent instead, so the root is added by hand below.
        View root = inflater.inflate(R.layout.welve_nia_detail, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelveNiaDetailBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view; lookups run
        // in field order and stop at the first miss.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.receipt_view;
            ReceiptView receiptView = ViewBindings.findChildViewById(rootView, id);
            if (receiptView == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            ProgressIndicatorView progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a CoordinatorLayout; any other root throws
            // ClassCastException.
            return new WelveNiaDetailBinding((CoordinatorLayout) rootView, toolbar, title, subtitle, receiptView, progressIndicator);
        }
        // Turns the id into its package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
