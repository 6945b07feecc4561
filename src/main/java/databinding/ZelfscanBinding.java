/*
 * Binds the self-scan list layout, whose root is a CoordinatorLayout, to eleven typed fields.
 * inflate builds R.layout.zelfscan and passes the root to bind. bind looks up nine child views by
 * id in a fixed order and stops at the first one that is missing, throwing a NullPointerException
 * that names that id. The root fills both rootView and coordinatorLayout, so those two fields hold
 * the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eldevex.albertheijn.R;
import com.google.android.material.tabs.TabLayout;
import nl.ah.appie.mylist.mylistview.widget.ListRecyclerView;
import nl.ah.appie.velvetia.list.VelvetiaBottomView;
import nl.ah.appie.velvetia.list.VelvetiaListView;

/**
 * View binding for layout/zelfscan.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class ZelfscanBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * This is the same CoordinatorLayout as rootView, because bind passes the root for both. Any
     * change made through either field affects one view.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final Toolbar listToolbar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewpager;

    @NonNull
    public final VelvetiaListView velvetiaListView;

    @NonNull
    public final ListRecyclerView myListListview;

    @NonNull
    public final ProgressBar myListProgress;

    @NonNull
    public final TextView velvetiaTooltip;

    @NonNull
    public final VelvetiaBottomView velvetiaBottomView;

    @NonNull
    public final Button btnStartVelvetiaCheckout;

    /**
     * The constructor stores the views as given, with no lookup or check. Only bind guarantees
     * that each view was found in the layout.
     */
    public ZelfscanBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar listToolbar, @NonNull TabLayout tabs, @NonNull ViewPager viewpager, @NonNull VelvetiaListView velvetiaListView, @NonNull ListRecyclerView myListListview, @NonNull ProgressBar myListProgress, @NonNull TextView velvetiaTooltip, @NonNull VelvetiaBottomView velvetiaBottomView, @NonNull Button btnStartVelvetiaCheckout) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.listToolbar = listToolbar;
        this.tabs = tabs;
        this.viewpager = viewpager;
        this.velvetiaListView = velvetiaListView;
        this.myListListview = myListListview;
        this.myListProgress = myListProgress;
        this.velvetiaTooltip = velvetiaTooltip;
        this.velvetiaBottomView = velvetiaBottomView;
        this.btnStartVelvetiaCheckout = btnStartVelvetiaCheckout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZelfscanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZelfscanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so bind always receives the
        // layout's own CoordinatorLayout root.
        View root = inflater.inflate(R.layout.zelfscan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZelfscanBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each step sets id before it searches, so on a break the throw below names the view that
        // was not found. For example, a layout lacking my_list_progress passes the first five
        // lookups and reports my_list_progress.
        missingId: {
            id = R.id.list_toolbar;
            // ViewBindings.findChildViewById searches below the root, so these views need not be
            // direct children of the CoordinatorLayout.
            Toolbar listToolbar = ViewBindings.findChildViewById(rootView, id);
            if (listToolbar == null) {
                break missingId;
            }
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }
            id = R.id.velvetia_list_view;
            VelvetiaListView velvetiaListView = ViewBindings.findChildViewById(rootView, id);
            if (velvetiaListView == null) {
                break missingId;
            }
            id = R.id.my_list_listview;
            ListRecyclerView myListListview = ViewBindings.findChildViewById(rootView, id);
            if (myListListview == null) {
                break missingId;
            }
            id = R.id.my_list_progress;
            ProgressBar myListProgress = ViewBindings.findChildViewById(rootView, id);
            if (myListProgress == null) {
                break missingId;
            }
            id = R.id.velvetia_tooltip;
            TextView velvetiaTooltip = ViewBindings.findChildViewById(rootView, id);
            if (velvetiaTooltip == null) {
                break missingId;
            }
            id = R.id.velvetia_bottom_view;
            VelvetiaBottomView velvetiaBottomView = ViewBindings.findChildViewById(rootView, id);
            if (velvetiaBottomView == null) {
                break missingId;
            }
            id = R.id.btn_start_velvetia_checkout;
            Button btnStartVelvetiaCheckout = ViewBindings.findChildViewById(rootView, id);
            if (btnStartVelvetiaCheckout == null) {
                break missingId;
            }
            // rootView is cast to CoordinatorLayout once for each of its two fields. A root of
            // another type throws ClassCastException, and no binding is returned.
            return new ZelfscanBinding((CoordinatorLayout) rootView, (CoordinatorLayout) rootView, listToolbar, tabs, viewpager, velvetiaListView, myListListview, myListProgress, velvetiaTooltip, velvetiaBottomView, btnStartVelvetiaCheckout);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
