/*
 * Binds a screen of a toolbar, a list and a progress indicator inside a constraint-layout root.
 * inflate builds the layout without a parent and passes the three views, found by id, to the
 * constructor, so getRoot returns the inflated root itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.albertheijn.R;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class ProgressListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressIndicatorView progress;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    public ProgressListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ProgressIndicatorView progress, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /** layout/progress_list.xml, for the self-scan discount overview. */
    @NonNull
    public static ProgressListBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes wait until the caller attaches it. The
        // cast below requires the root to be a ConstraintLayout.
        View root = inflater.inflate(R.layout.progress_list, null, false);
        // findViewById gives null for an absent id, and neither this method nor the constructor
        // checks the results.
        return new ProgressListBinding((ConstraintLayout) root, root.findViewById(R.id.progress),
                root.findViewById(R.id.recycler_view), root.findViewById(R.id.toolbar));
    }
}
