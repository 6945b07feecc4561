/*
 * Gives typed access to the views of the offers_lane layout: title, subtitle, show-all link, the
 * lane's RecyclerView and a divider kept as a plain View. inflate creates the layout unattached,
 * adds it to parent only when attachToParent is true, and passes the root to bind. bind fetches
 * the five children with findViewById and hands them to the private constructor, so every instance
 * comes from bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/offers_lane: a lane of product cards (title, subtitle, "show all" link, the cards' list and
 * the divider under it).
 */
public final class OffersLaneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView showAllLink;
    @NonNull
    public final RecyclerView laneRecyclerView;
    @NonNull
    public final View laneDivider;

    private OffersLaneBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull TextView showAllLink, @NonNull RecyclerView laneRecyclerView, @NonNull View laneDivider) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.showAllLink = showAllLink;
        this.laneRecyclerView = laneRecyclerView;
        this.laneDivider = laneDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OffersLaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflation returns the lane's own root, not parent, which bind needs.
        View root = inflater.inflate(R.layout.offers_lane, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OffersLaneBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException; lookups follow
        // the constructor's parameter order and search the root's whole subtree.
        return new OffersLaneBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.title),
                rootView.findViewById(R.id.subtitle),
                rootView.findViewById(R.id.show_all_link),
                rootView.findViewById(R.id.lane_recycler_view),
                rootView.findViewById(R.id.lane_divider));
    }
}
