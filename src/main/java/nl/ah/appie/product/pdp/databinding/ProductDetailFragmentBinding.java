/*
 * Holds the product detail screen's app bar, toolbar, content list and progress view next to its
 * CoordinatorLayout root. inflate inflates the layout and passes its root to bind. bind finds the
 * four child views by id, app bar first, and at the first one missing it throws a
 * NullPointerException naming it.
 */
package nl.ah.appie.product.pdp.databinding;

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
import com.google.android.material.appbar.AppBarLayout;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding for layout/product_detail_fragment.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class ProductDetailFragmentBinding implements ViewBinding {

    /**
     * The root that bind received; the four other views are its descendants, found through
     * ViewBindings.findChildViewById.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView screenContentRecycler;

    @NonNull
    public final ProgressIndicatorView productDetailProgress;

    public ProductDetailFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar, @NonNull RecyclerView screenContentRecycler, @NonNull ProgressIndicatorView productDetailProgress) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.screenContentRecycler = screenContentRecycler;
        this.productDetailProgress = productDetailProgress;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, leaving the caller to place the root.
     */
    @NonNull
    public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached. When attachToParent is true, the root is added to
     * parent afterwards, which requires parent to be non-null.
     */
    @NonNull
    public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // id tracks the current lookup. If the toolbar is missing, the app bar check has already
        // passed, the break leaves id equal to R.id.toolbar, and the message names the toolbar's
        // resource.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.screen_content_recycler;
            RecyclerView screenContentRecycler = ViewBindings.findChildViewById(rootView, id);
            if (screenContentRecycler == null) {
                break missingId;
            }
            id = R.id.product_detail_progress;
            ProgressIndicatorView productDetailProgress = ViewBindings.findChildViewById(rootView, id);
            if (productDetailProgress == null) {
                break missingId;
            }
            // All four views were found; rootView must also be a CoordinatorLayout, or the cast
            // throws.
            return new ProductDetailFragmentBinding((CoordinatorLayout) rootView, appBarLayout, toolbar, screenContentRecycler, productDetailProgress);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
