/*
 * Binds the tab screen: a LinearLayout root holding a FragmentContainerView host and a
 * BottomNavigationView. bind looks up only those two children. fragmentContainer is filled with
 * the root itself, so getRoot() and fragmentContainer return the same LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding for layout/tab_activity.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class TabActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * This is the same view as rootView, not a separate child, so code that treats it as a nested
     * container acts on the whole screen.
     */
    @NonNull
    public final LinearLayout fragmentContainer;

    @NonNull
    public final FragmentContainerView navFragmentHost;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    public TabActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fragmentContainer, @NonNull FragmentContainerView navFragmentHost, @NonNull BottomNavigationView bottomNavigationView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.navFragmentHost = navFragmentHost;
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TabActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If parent is given, it only supplies layout params. Attaching happens below and requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tab_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabActivityBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // navFragmentHost is checked first, so if both ids are missing the error names
        // nav_fragment_host.
        missingId: {
            id = R.id.nav_fragment_host;
            FragmentContainerView navFragmentHost = ViewBindings.findChildViewById(rootView, id);
            if (navFragmentHost == null) {
                break missingId;
            }
            id = R.id.bottom_navigation_view;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }
            // rootView is cast to LinearLayout for both the root and fragmentContainer arguments,
            // so a different root type throws ClassCastException.
            return new TabActivityBinding((LinearLayout) rootView, (LinearLayout) rootView, navFragmentHost, bottomNavigationView);
        }
        // This is reached only through a break, with id left on the lookup that returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
