/*
 * Binds the walking route search fragment's layout: a back icon, a SearchView, a loading icon, a
 * RecyclerView and a ProgressIndicatorView under a LinearLayout root. inflate builds the tree and
 * passes its root to bind. bind finds the five views in order and builds the binding only when all
 * of them are present; otherwise it throws, naming the first missing id.
 */
package nl.ah.appie.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding for layout/walking_route_search_fragment.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class WalkingRouteSearchFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView searchBackIcon;

    /**
     * The appcompat SearchView, not android.widget.SearchView; a framework SearchView under
     * search_input fails the typed assignment in bind with ClassCastException.
     */
    @NonNull
    public final SearchView searchInput;

    @NonNull
    public final ImageView searchLoadingIcon;

    @NonNull
    public final RecyclerView searchRecycler;

    /**
     * ProgressIndicatorView is the app's own class, so the layout must use it under
     * search_progress.
     */
    @NonNull
    public final ProgressIndicatorView searchProgress;

    /**
     * Takes the five views in the order bind finds them and checks none of them.
     */
    public WalkingRouteSearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchBackIcon, @NonNull SearchView searchInput, @NonNull ImageView searchLoadingIcon, @NonNull RecyclerView searchRecycler, @NonNull ProgressIndicatorView searchProgress) {
        this.rootView = rootView;
        this.searchBackIcon = searchBackIcon;
        this.searchInput = searchInput;
        this.searchLoadingIcon = searchLoadingIcon;
        this.searchRecycler = searchRecycler;
        this.searchProgress = searchProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WalkingRouteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the root's XML layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalkingRouteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; a true attachToParent requires a non-null
        // parent for the addView below.
        View root = inflater.inflate(R.layout.walking_route_search_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalkingRouteSearchFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            // The first lookup; a root that is not a ViewGroup yields null here, so the error then
            // names search_back_icon.
            id = R.id.search_back_icon;
            ImageView searchBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchBackIcon == null) {
                break missingId;
            }
            id = R.id.search_input;
            // The order decides which id the error names: with search_input and search_recycler
            // both absent, it reports search_input.
            SearchView searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.search_loading_icon;
            ImageView searchLoadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchLoadingIcon == null) {
                break missingId;
            }
            id = R.id.search_recycler;
            RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
            if (searchRecycler == null) {
                break missingId;
            }
            id = R.id.search_progress;
            // A view of another class under this id fails the assignment with ClassCastException,
            // not the missing-view error.
            ProgressIndicatorView searchProgress = ViewBindings.findChildViewById(rootView, id);
            if (searchProgress == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast, which runs only after all five views
            // were found.
            return new WalkingRouteSearchFragmentBinding((LinearLayout) rootView, searchBackIcon, searchInput, searchLoadingIcon, searchRecycler, searchProgress);
        }
        // getResourceName throws Resources.NotFoundException for an id it cannot name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
