/*
 * Binds the top recipes lane layout, whose only looked-up view is its RecyclerView under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which returns the
 * binding or throws a NullPointerException naming the missing id.
 */
package nl.ah.appie.recipes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/top_recipes_lane.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class TopRecipesLaneBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under R.id.lane_recycler_view, the same id name the recipe lane binding uses; each
     * binding searches only below its own root.
     */
    @NonNull
    public final RecyclerView laneRecyclerView;

    public TopRecipesLaneBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView laneRecyclerView) {
        this.rootView = rootView;
        this.laneRecyclerView = laneRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TopRecipesLaneBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the caller adds getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopRecipesLaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled on the next line rather than by the inflater, so a true value
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.top_recipes_lane, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopRecipesLaneBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.lane_recycler_view;
            // The returned type is inferred from this variable, so a view of another class under
            // this id fails with ClassCastException rather than the missing-view error.
            RecyclerView laneRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (laneRecyclerView == null) {
                break missingId;
            }
            // The cast needs a LinearLayout root; any other ViewGroup root fails here with
            // ClassCastException.
            return new TopRecipesLaneBinding((LinearLayout) rootView, laneRecyclerView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException carrying the id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
