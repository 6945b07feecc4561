/*
 * Ties the magazine fragment's layout to typed fields: inflate builds the layout and passes its
 * root to bind, which looks up the toolbar, the web view and the configError indicator by id. bind
 * stops at the first view it cannot find and throws with that view's resource name, so a binding
 * only exists with all four views present. The fields are final and set once in the constructor.
 */
package nl.ah.appie.cooking.databinding;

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
 * View binding for layout/fragment_oblavik_magazine.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class FragmentOblavikMagazineBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressIndicatorView configError;

    public FragmentOblavikMagazineBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull WebView webView, @NonNull ProgressIndicatorView configError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
        this.configError = configError;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentOblavikMagazineBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOblavikMagazineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here, and false keeps inflate from
        // attaching the root; the next step attaches it instead. A true attachToParent needs a
        // non-null parent, or addView fails.
        View root = inflater.inflate(R.layout.fragment_oblavik_magazine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOblavikMagazineBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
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
            id = R.id.config_error;
            ProgressIndicatorView configError = ViewBindings.findChildViewById(rootView, id);
            if (configError == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a CoordinatorLayout; any other root type
            // fails with ClassCastException.
            return new FragmentOblavikMagazineBinding((CoordinatorLayout) rootView, toolbar, webView, configError);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
