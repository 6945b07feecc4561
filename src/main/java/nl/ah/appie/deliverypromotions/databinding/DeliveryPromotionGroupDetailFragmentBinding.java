/*
 * Ties the delivery promotion group detail layout to typed fields: inflate builds the layout and
 * passes its root to bind. bind looks up the toolbar, the group grid RecyclerView and the progress
 * indicator by id, in that order. It stops at the first of them it cannot find and throws with
 * that view's resource name, so every binding holds all three views and the CoordinatorLayout
 * root. The fields are final and fixed by the constructor.
 */
package nl.ah.appie.deliverypromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding for layout/delivery_promotion_group_detail_fragment.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class DeliveryPromotionGroupDetailFragmentBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView freeDeliveryGroupGrid;

    @NonNull
    public final ProgressIndicatorView freeDeliveryGroupProgress;

    public DeliveryPromotionGroupDetailFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView freeDeliveryGroupGrid, @NonNull ProgressIndicatorView freeDeliveryGroupProgress) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.freeDeliveryGroupGrid = freeDeliveryGroupGrid;
        this.freeDeliveryGroupProgress = freeDeliveryGroupProgress;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DeliveryPromotionGroupDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeliveryPromotionGroupDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by the addView below rather than by inflate, so parent must be
        // non-null whenever it is true.
        View root = inflater.inflate(R.layout.delivery_promotion_group_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliveryPromotionGroupDetailFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            // Example: with the grid missing, the toolbar is found and id becomes
            // free_delivery_group_grid. That lookup returns null, so the error names that id and
            // the progress view is never looked up.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.free_delivery_group_grid;
            RecyclerView freeDeliveryGroupGrid = ViewBindings.findChildViewById(rootView, id);
            if (freeDeliveryGroupGrid == null) {
                break missingId;
            }
            id = R.id.free_delivery_group_progress;
            ProgressIndicatorView freeDeliveryGroupProgress = ViewBindings.findChildViewById(rootView, id);
            if (freeDeliveryGroupProgress == null) {
                break missingId;
            }
            // A root other than a CoordinatorLayout fails this cast.
            return new DeliveryPromotionGroupDetailFragmentBinding((CoordinatorLayout) rootView, toolbar, freeDeliveryGroupGrid, freeDeliveryGroupProgress);
        }
        // Only reached through a break, with id holding the view that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
