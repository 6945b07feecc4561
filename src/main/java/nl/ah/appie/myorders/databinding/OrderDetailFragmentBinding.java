/*
 * Wraps the order detail screen's views in final fields, so callers reach them without repeated
 * lookups. Either inflate method inflates the layout and hands its root to bind. bind looks up
 * each of the nine child views by id in a fixed order and builds the binding only when every one
 * is found. The first id that finds no view ends the lookups and is named in a
 * NullPointerException. getRoot returns the CoordinatorLayout that bind was given.
 */
package nl.ah.appie.myorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.views.composite.ButtonBottomBar;

/**
 * View binding for layout/order_detail_fragment.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class OrderDetailFragmentBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to CoordinatorLayout; getRoot returns it, and the nine other
     * fields are found among its descendants.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar orderDetailsToolbar;

    @NonNull
    public final LinearLayout orderDetailsScreenContainer;

    @NonNull
    public final SwipeRefreshLayout orderDetailsSwipeRefresh;

    @NonNull
    public final RecyclerView orderDetailsRecycler;

    @NonNull
    public final TextView orderDetailsEditDisabledMessage;

    /**
     * Typed as plain View, so any view with this id binds here whatever its class.
     */
    @NonNull
    public final View orderDetailsBottomSeperator;

    @NonNull
    public final FrameLayout orderDetailsBottomButtonContainer;

    @NonNull
    public final ButtonBottomBar orderDetailsBottomBar;

    @NonNull
    public final ProgressIndicatorView orderDetailsEmptyState;

    public OrderDetailFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar orderDetailsToolbar, @NonNull LinearLayout orderDetailsScreenContainer, @NonNull SwipeRefreshLayout orderDetailsSwipeRefresh, @NonNull RecyclerView orderDetailsRecycler, @NonNull TextView orderDetailsEditDisabledMessage, @NonNull View orderDetailsBottomSeperator, @NonNull FrameLayout orderDetailsBottomButtonContainer, @NonNull ButtonBottomBar orderDetailsBottomBar, @NonNull ProgressIndicatorView orderDetailsEmptyState) {
        this.rootView = rootView;
        this.orderDetailsToolbar = orderDetailsToolbar;
        this.orderDetailsScreenContainer = orderDetailsScreenContainer;
        this.orderDetailsSwipeRefresh = orderDetailsSwipeRefresh;
        this.orderDetailsRecycler = orderDetailsRecycler;
        this.orderDetailsEditDisabledMessage = orderDetailsEditDisabledMessage;
        this.orderDetailsBottomSeperator = orderDetailsBottomSeperator;
        this.orderDetailsBottomButtonContainer = orderDetailsBottomButtonContainer;
        this.orderDetailsBottomBar = orderDetailsBottomBar;
        this.orderDetailsEmptyState = orderDetailsEmptyState;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent and no attaching, the inflater has no parent to build layout params for,
     * so the root's own layout_ attributes are not applied.
     */
    @NonNull
    public static OrderDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only serves to build the root's layout params here, because the inflater
     * never attaches. addView below does the attaching, so attachToParent true with a null parent
     * throws a NullPointerException at parent.addView.
     */
    @NonNull
    public static OrderDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderDetailFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each step sets id before searching, so a break leaves id on the view that was not found.
        // For example, a layout with the toolbar but no screen container breaks at the second
        // check with id equal to order_details_screen_container, and the error names that
        // resource.
        missingId: {
            id = R.id.order_details_toolbar;
            Toolbar orderDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsToolbar == null) {
                break missingId;
            }
            id = R.id.order_details_screen_container;
            LinearLayout orderDetailsScreenContainer = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsScreenContainer == null) {
                break missingId;
            }
            id = R.id.order_details_swipe_refresh;
            SwipeRefreshLayout orderDetailsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsSwipeRefresh == null) {
                break missingId;
            }
            id = R.id.order_details_recycler;
            RecyclerView orderDetailsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsRecycler == null) {
                break missingId;
            }
            id = R.id.order_details_edit_disabled_message;
            TextView orderDetailsEditDisabledMessage = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsEditDisabledMessage == null) {
                break missingId;
            }
            id = R.id.order_details_bottom_seperator;
            View orderDetailsBottomSeperator = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsBottomSeperator == null) {
                break missingId;
            }
            id = R.id.order_details_bottom_button_container;
            FrameLayout orderDetailsBottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsBottomButtonContainer == null) {
                break missingId;
            }
            id = R.id.order_details_bottom_bar;
            ButtonBottomBar orderDetailsBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsBottomBar == null) {
                break missingId;
            }
            id = R.id.order_details_empty_state;
            ProgressIndicatorView orderDetailsEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsEmptyState == null) {
                break missingId;
            }
            // Reached only when all nine lookups returned a view. The cast is checked only after
            // them, and it throws ClassCastException if the root is not a CoordinatorLayout.
            return new OrderDetailFragmentBinding((CoordinatorLayout) rootView, orderDetailsToolbar, orderDetailsScreenContainer, orderDetailsSwipeRefresh, orderDetailsRecycler, orderDetailsEditDisabledMessage, orderDetailsBottomSeperator, orderDetailsBottomButtonContainer, orderDetailsBottomBar, orderDetailsEmptyState);
        }
        // Turns the failing id into its full resource name, in the package:type/entry form, for
        // the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
