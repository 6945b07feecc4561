/*
 * Binds the hilt_my_list_fragment layout: a FrameLayout root holding a ListRecyclerView and an
 * empty-state TextView. Either inflate overload ends in bind. bind requires both children and
 * returns them with the root, or throws naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.mylist.mylistview.widget.ListRecyclerView;

/**
 * View binding for layout/hilt_my_list_fragment.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class SelfscanMyListFragmentBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /**
     * The generic lookup casts to ListRecyclerView on assignment, so a plain RecyclerView under
     * this id would throw ClassCastException in bind.
     */
    @NonNull
    public final ListRecyclerView telriNexRecycler;

    @NonNull
    public final TextView telriNexEmptyState;

    public SelfscanMyListFragmentBinding(@NonNull FrameLayout rootView, @NonNull ListRecyclerView telriNexRecycler, @NonNull TextView telriNexEmptyState) {
        this.rootView = rootView;
        this.telriNexRecycler = telriNexRecycler;
        this.telriNexEmptyState = telriNexEmptyState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SelfscanMyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelfscanMyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching happens below and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.hilt_my_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelfscanMyListFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // If telri_nex_recycler is absent, the block exits at once with id still set to it, so the
        // empty-state lookup never runs.
        missingId: {
            id = R.id.telri_nex_recycler;
            ListRecyclerView telriNexRecycler = ViewBindings.findChildViewById(rootView, id);
            if (telriNexRecycler == null) {
                break missingId;
            }
            id = R.id.telri_nex_empty_state;
            TextView telriNexEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (telriNexEmptyState == null) {
                break missingId;
            }
            return new SelfscanMyListFragmentBinding((FrameLayout) rootView, telriNexRecycler, telriNexEmptyState);
        }
        // The message gives the full resource name, made of package, type and entry, not the bare
        // number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
