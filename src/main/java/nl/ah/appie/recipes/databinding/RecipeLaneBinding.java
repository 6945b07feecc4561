/*
 * Holds the recipe lane's LinearLayout root and four child views. inflate builds the view tree and
 * hands its root to bind, which looks each view up by id in a fixed order. bind either returns a
 * binding holding all four views or throws, naming the first id it could not find, so no partly
 * filled binding exists. Callers may also call bind on a tree they inflated themselves.
 */
package nl.ah.appie.recipes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/recipe_lane.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class RecipeLaneBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView showAllLink;

    @NonNull
    public final RecyclerView laneRecyclerView;

    /**
     * Stores the views as given and checks none of them; bind is the path that guarantees each one
     * is present.
     */
    public RecipeLaneBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView showAllLink, @NonNull RecyclerView laneRecyclerView) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.showAllLink = showAllLink;
        this.laneRecyclerView = laneRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecipeLaneBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root's layout parameters from the XML
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecipeLaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; attaching happens on the
        // next line, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.recipe_lane, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecipeLaneBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each lookup sets id before searching, so a break leaves id on the first view not found:
        // with both subtitle and lane_recycler_view absent, the error names subtitle.
        missingId: {
            id = R.id.title;
            // findChildViewById searches the root's children and their descendants, never the root
            // itself; a root that is not a ViewGroup yields null here.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.show_all_link;
            TextView showAllLink = ViewBindings.findChildViewById(rootView, id);
            if (showAllLink == null) {
                break missingId;
            }
            id = R.id.lane_recycler_view;
            RecyclerView laneRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (laneRecyclerView == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails this cast with ClassCastException, after all
            // four views were found.
            return new RecipeLaneBinding((LinearLayout) rootView, title, subtitle, showAllLink, laneRecyclerView);
        }
        // getResourceName throws Resources.NotFoundException for an id it cannot name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
