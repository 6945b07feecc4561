/*
 * Supplies one of two objects on demand, picked by selector. With 0, source is treated as a
 * RegionRepository, and a new V_2 is returned after the current region is handed to it through n.
 * With any other value, source is treated as an OrderDetailFragment and an OrderDetailBinding is
 * built from its view. That path looks up nine child views of the fragment's root in a fixed
 * order, each lookup running only if the previous one found a view. It either returns the binding
 * or throws, naming the first id that was not found.
 */
package app.region;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.V_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.views.composite.HorizontalButtonsBottomBar;

import orderdetail.OrderDetailFragment;
import orderdetail.databinding.OrderDetailBinding;

public final class ViewSupplier implements Function0 {
    public final int selector;
    public final Object source;

    public ViewSupplier(Object source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        String fmt;
        Object target = this.source;
        switch (this.selector) {
            case 0: {
                // The region is read once per invoke, so each call yields a fresh V_2 holding the
                // value current at that moment.
                RegionRepository repo = (RegionRepository) target;
                V_2 liveData = new V_2<>();
                Object region = repo.getRegion();
                liveData.n(region);
                return liveData;
            }
            default: {
                OrderDetailFragment frag = (OrderDetailFragment) target;
                OrderDetailFragment.Companion companion = OrderDetailFragment.companion;
                // requireView throws IllegalStateException if the fragment has no view yet, so
                // this branch must run after the view exists.
                android.view.View root = frag.requireView();
                // id always holds the id currently being looked up, so after a failed lookup it
                // names the missing view for the message below.
                int id = 2131362921;
                HorizontalButtonsBottomBar bottomBar = (HorizontalButtonsBottomBar) ViewBindings.findChildViewById(root, id);
                if (bottomBar != null) {
                    id = 2131362922;
                    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (layout != null) {
                        id = 2131362923;
                        android.view.View divider = ViewBindings.findChildViewById(root, id);
                        if (divider != null) {
                            id = 2131362924;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
                            if (titleView != null) {
                                id = 2131362925;
                                ProgressIndicatorView progress = (ProgressIndicatorView) ViewBindings.findChildViewById(root, id);
                                if (progress != null) {
                                    id = 2131362926;
                                    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                    if (recycler != null) {
                                        id = 2131362927;
                                        SwipeRefreshLayout srl = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
                                        if (srl != null) {
                                            id = 2131362928;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                                            if (toolbar != null) {
                                                id = 2131362929;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (textView != null) {
                                                    // The root itself is cast to CoordinatorLayout, so a
                                                    // root of another type throws ClassCastException
                                                    // even when all nine children exist.
                                                    OrderDetailBinding binding = new OrderDetailBinding((CoordinatorLayout) root, bottomBar, layout, divider, titleView, progress, recycler, srl, toolbar, textView);
                                                    return binding;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. For example, if the bottom bar and
                // layout are found but the divider is not, id is still the third id, and its
                // resource name goes into the NullPointerException.
                String resName = root.getResources().getResourceName(id);
                fmt = "Missing required view with ID: ";
                throw new NullPointerException(fmt.concat(resName));
            }
        }
    }
}
