/*
 * Binds a layout whose views are inflated straight into a caller's ViewGroup, among them a
 * RecyclerView and a ProgressIndicatorView. inflate adds the views to parent and then calls bind
 * on parent itself. The binding's root is therefore the caller's container rather than a view this
 * layout created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding for layout/selfscan_list_view.xml, merged into a parent: the views its callers read, found by id.
 */
public final class SelfscanListViewBinding implements ViewBinding {

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final RecyclerView belbetorListview;

    @NonNull
    public final ProgressIndicatorView progressIndicator;

    public SelfscanListViewBinding(@NonNull ViewGroup rootView, @NonNull RecyclerView belbetorListview, @NonNull ProgressIndicatorView progressIndicator) {
        this.rootView = rootView;
        this.belbetorListview = belbetorListview;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SelfscanListViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This explicit check makes a null parent fail with a message naming parent, before the
        // inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches to parent, which a merge-rooted layout requires,
        // since its children become parent's own children.
        inflater.inflate(R.layout.selfscan_list_view, parent);
        return bind(parent);
    }

    @NonNull
    public static SelfscanListViewBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            // The list view is checked before the progress indicator, so if both are missing the
            // error names belbetor_listview.
            id = R.id.belbetor_listview;
            RecyclerView belbetorListview = ViewBindings.findChildViewById(rootView, id);
            if (belbetorListview == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            ProgressIndicatorView progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // The cast accepts only a ViewGroup. Since inflate passes parent, this always holds on
            // that path.
            return new SelfscanListViewBinding((ViewGroup) rootView, belbetorListview, progressIndicator);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
