/*
 * Binds layout/bonus_folder_fragment.xml to the toolbar, web view and progress indicator it
 * contains. inflate inflates the layout without attaching it, adds it to the parent when asked,
 * and passes the root to bind. bind looks up the three views by id in order and builds the binding
 * only when all of them are found. Otherwise it throws with the first missing view's id name.
 */
package nl.ah.appie.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding for layout/bonus_folder_fragment.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class BonusFolderFragmentBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressIndicatorView progressIndicator;

    public BonusFolderFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull WebView webView, @NonNull ProgressIndicatorView progressIndicator) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BonusFolderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BonusFolderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attaching is left to
        // addView, so a true attachToParent requires a parent.
        View root = inflater.inflate(R.layout.bonus_folder_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BonusFolderFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // id is reassigned before each lookup. If web_view is not found, for example, the block is
        // left with id equal to R.id.web_view, and that is the view the exception names.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            ProgressIndicatorView progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded. The cast requires the layout's root
            // to be a CoordinatorLayout.
            return new BonusFolderFragmentBinding((CoordinatorLayout) rootView, toolbar, webView, progressIndicator);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // Thrown for the first missing view only. Views checked after it are not looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
