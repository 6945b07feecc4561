/*
 * Inflates the pickup point details layout without a parent and finds each view by id. The back
 * button is looked up directly, and the rest through the nested Content holder. Callers start with
 * inflate and attach getRoot to the screen themselves. The findViewById results are stored without
 * any null check.
 */
package pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * view binding of the pickup point details (nl.ah.appie.pick.up.point.PupDetailsActivity,
 * layout pup_details_activity): the back button over the map, and the content below it.
 */
public final class PupDetailsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View backButton;
    @NonNull
    public final Content content;

    /**
     * Private, so instances come only from inflate. Content is built from the same root, so both
     * search the same view tree.
     */
    private PupDetailsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.content = new Content(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout params from the XML are not
        // kept until the caller adds the view to a container.
        return new PupDetailsBinding(inflater.inflate(R.layout.pup_details_activity, null, false));
    }

    /** The address, the description and the opening hours (with their progress indicator). */
    public static final class Content {
        @NonNull
        public final TextView address;
        @NonNull
        public final TextView zipCity;
        @NonNull
        public final View pupDescriptionGroup;
        @NonNull
        public final TextView locationDescription;
        @NonNull
        public final View pupOpeningHoursGroup;
        @NonNull
        public final RecyclerView bottomSheetRecyclerView;
        @NonNull
        public final ProgressIndicatorView progressIndicator;

        /**
         * Package-private and built only by the outer binding. Each field holds the first view
         * with its id under root, found once at construction.
         */
        Content(@NonNull View root) {
            address = root.findViewById(R.id.address);
            zipCity = root.findViewById(R.id.zip_city);
            pupDescriptionGroup = root.findViewById(R.id.pup_description_group);
            locationDescription = root.findViewById(R.id.location_description);
            pupOpeningHoursGroup = root.findViewById(R.id.pup_opening_hours_group);
            bottomSheetRecyclerView = root.findViewById(R.id.bottom_sheet_recycler_view);
            progressIndicator = root.findViewById(R.id.progress_indicator);
        }
    }
}
