/*
 * Holds the views of the favourite-list tile layout, found once by id after inflating, so callers
 * reach them as fields. The constructor is private, so the static inflate builds each instance,
 * and getRoot returns the tile's LinearLayout.
 */
package app.favorites2;

import com.eldevex.albertheijn.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/favorite_lane_item.xml, the home feed's favourite-list tile.
 */
public final class FavoriteLaneItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout badgeContainer;
    @NonNull
    public final View favoriteLaneItemImageBackground;
    @NonNull
    public final ImageView favoriteLaneItemImage;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    private FavoriteLaneItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout badgeContainer,
            @NonNull View favoriteLaneItemImageBackground, @NonNull ImageView favoriteLaneItemImage,
            @NonNull TextView subtitleView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.badgeContainer = badgeContainer;
        this.favoriteLaneItemImageBackground = favoriteLaneItemImageBackground;
        this.favoriteLaneItemImage = favoriteLaneItemImage;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoriteLaneItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout's own root rather than
        // the parent; the cast below needs that root to be a LinearLayout.
        View root = inflater.inflate(R.layout.favorite_lane_item, parent, false);
        // Attaching needs a non-null parent; without attaching, the parent only supplies layout
        // parameters to the inflated root.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FavoriteLaneItemBinding((LinearLayout) root,
                root.findViewById(R.id.badge_container),
                root.findViewById(R.id.favorite_lane_item_image_background),
                root.findViewById(R.id.favorite_lane_item_image),
                root.findViewById(R.id.subtitle_view),
                root.findViewById(R.id.title_view));
    }
}
