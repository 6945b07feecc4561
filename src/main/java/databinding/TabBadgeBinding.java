/*
 * Ties the tab badge layout to typed fields. inflate builds R.layout.tab_badge, adds it to a
 * parent if asked, and passes its root to bind. bind finds the BadgeView by id and wraps it with
 * the root. Callers can inflate a new layout or bind a root that was inflated elsewhere. On either
 * path, a missing badge view ends in a NullPointerException that names the id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.framework.ui.view.badge.BadgeView;

/**
 * View binding for layout/tab_badge.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class TabBadgeBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BadgeView badge;

    public TabBadgeBinding(@NonNull FrameLayout rootView, @NonNull BadgeView badge) {
        this.rootView = rootView;
        this.badge = badge;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TabBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to resolve the layout root's XML layout
        // params against, so they are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand afterwards, so the binding
        // wraps the layout's own root and not the parent. When attachToParent is true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.tab_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabBadgeBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // In this labelled block, a failed lookup breaks out to the throw below with id still set
        // to the missing view's id. Only a fully successful lookup returns from inside the block.
        missingId: {
            id = R.id.badge;
            BadgeView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so binding a view of another type throws
            // ClassCastException.
            return new TabBadgeBinding((FrameLayout) rootView, badge);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
