/*
 * Inflates layout/velvetia_list_view straight into a given parent and finds its list and loader
 * among that parent's children, so the parent itself is the root. bind looks the views up one at a
 * time and, at the first view it cannot find, fails with that view's resource name.
 */
package zelfscanbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import progress.ProgressStateView;

/**
 * View binding for layout/velvetia_list_view.xml, merged into a parent: the views its callers read, found by id.
 */
public final class VelvetiaListViewBinding implements ViewBinding {

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final RecyclerView velvetiaListview;

    @NonNull
    public final ProgressStateView velvetiaLoader;

    public VelvetiaListViewBinding(@NonNull ViewGroup rootView, @NonNull RecyclerView velvetiaListview, @NonNull ProgressStateView velvetiaLoader) {
        this.rootView = rootView;
        this.velvetiaListview = velvetiaListview;
        this.velvetiaLoader = velvetiaLoader;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VelvetiaListViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflated views are attached directly to parent, so a parent is required here.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.velvetia_list_view, parent);
        // The layout's views now sit inside parent, so bind searches from there.
        return bind(parent);
    }

    @NonNull
    public static VelvetiaListViewBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each lookup sets id before searching, so leaving this block early keeps in id the view
        // that was not found.
        missingId: {
            id = R.id.velvetia_listview;
            RecyclerView velvetiaListview = ViewBindings.findChildViewById(rootView, id);
            if (velvetiaListview == null) {
                break missingId;
            }
            id = R.id.velvetia_loader;
            ProgressStateView velvetiaLoader = ViewBindings.findChildViewById(rootView, id);
            if (velvetiaLoader == null) {
                break missingId;
            }
            // rootView must be a ViewGroup for this cast to succeed.
            return new VelvetiaListViewBinding((ViewGroup) rootView, velvetiaListview, velvetiaLoader);
        }
        // The id is turned into its resource name so the message names the missing view, for
        // example the velvetia_loader entry.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
