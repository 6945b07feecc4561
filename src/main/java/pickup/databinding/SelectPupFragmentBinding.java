/*
 * Wraps a layout that is already inflated. bind finds the list and the progress indicator by id,
 * throws at once when either is absent, and keeps them with the root.
 */
package pickup.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding of the pickup point list tab (pickup.map.SelectPupFragment, layout component_fragment_three): the
 * list of points and the progress indicator over it.
 */
public final class SelectPupFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView pupsList;
    @NonNull
    public final ProgressIndicatorView progressIndicator;

    private SelectPupFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView pupsList,
            @NonNull ProgressIndicatorView progressIndicator) {
        this.rootView = rootView;
        this.pupsList = pupsList;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a FrameLayout. The cast throws ClassCastException otherwise, but only after
     * both lookups succeed.
     */
    @NonNull
    public static SelectPupFragmentBinding bind(@NonNull View rootView) {
        RecyclerView pupsList = rootView.findViewById(R.id.pups_list);
        ProgressIndicatorView progressIndicator = rootView.findViewById(R.id.progress_indicator);
        // If both views are missing, the message names the list's id, because the list is checked
        // first.
        if (pupsList == null || progressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(pupsList == null ? R.id.pups_list : R.id.progress_indicator));
        }
        return new SelectPupFragmentBinding((FrameLayout) rootView, pupsList, progressIndicator);
    }
}
