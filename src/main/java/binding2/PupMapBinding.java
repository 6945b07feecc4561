/*
 * View binding for a constraint-layout screen with a title text, divider, group, button, two
 * further texts, a fragment container, a progress indicator and a nearby button. bind() resolves
 * all nine child ids in a fixed order and then casts each result to its field type, so the order
 * of the id array and the constructor's argument order must stay aligned when either changes.
 */
package binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ah.appie.pick.up.point.PupMapNearbyButton;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class PupMapBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final Group group;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final FragmentContainerView mapContainer;
    @NonNull
    public final ProgressIndicatorView progressIndicator;
    @NonNull
    public final PupMapNearbyButton nearbyButton;

    public PupMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull View divider, @NonNull Group group, @NonNull Button button, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull FragmentContainerView mapContainer, @NonNull ProgressIndicatorView progressIndicator, @NonNull PupMapNearbyButton nearbyButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
        this.group = group;
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
        this.mapContainer = mapContainer;
        this.progressIndicator = progressIndicator;
        this.nearbyButton = nearbyButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** binds the pickup point map tab's view (pickup.map.PupMapFragment, layout component_fragment_one). */
    @NonNull
    public static PupMapBinding bind(@NonNull View rootView) {
        // Position in this array decides which field a view lands in: index 0 becomes titleText, 1
        // divider, 2 group, 3 button, and so on up to 8 nearbyButton.
        int[] ids = {
            com.eldevex.albertheijn.R.id.view_binding_lambda_view, com.eldevex.albertheijn.R.id.view_binding_lambda_view_2,
            com.eldevex.albertheijn.R.id.view_binding_lambda_view_3, com.eldevex.albertheijn.R.id.view_binding_lambda_view_4,
            com.eldevex.albertheijn.R.id.view_binding_lambda_view_5, com.eldevex.albertheijn.R.id.view_binding_lambda_view_6,
            com.eldevex.albertheijn.R.id.view_binding_lambda_view_7, com.eldevex.albertheijn.R.id.view_binding_lambda_view_8,
            com.eldevex.albertheijn.R.id.view_binding_lambda_view_9,
        };
        View[] views = new View[ids.length];
        // Lookups stop at the first missing id; for example, if the fourth id is absent the
        // exception names that id and the remaining five are never searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Casts run only after every lookup succeeds, so a view of the wrong class at a given id
        // surfaces here as ClassCastException rather than as the missing-view
        // NullPointerException.
        return new PupMapBinding((ConstraintLayout) rootView, (TextView) views[0], views[1], (Group) views[2], (Button) views[3],
                (TextView) views[4], (TextView) views[5], (FragmentContainerView) views[6], (ProgressIndicatorView) views[7],
                (PupMapNearbyButton) views[8]);
    }
}
