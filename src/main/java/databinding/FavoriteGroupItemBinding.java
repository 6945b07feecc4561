/*
 * Gives typed access to the five views of one favorite_group_item row: an image, its background
 * frame, a title, a subtitle and a checkmark. inflate creates the row unattached, adds it to
 * parent only when attachToParent is true, and then calls bind; bind on its own wraps a row view
 * that already exists. The constructor is private, so all instances come from bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/favorite_group_item: one favourite group row (image on its background, name,
 * count and checkmark).
 */
public final class FavoriteGroupItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout favoriteOverviewItemImageBackground;
    @NonNull
    public final ImageView favoriteGroupItemImage;
    @NonNull
    public final TextView favoriteGroupItemTitle;
    @NonNull
    public final TextView favoriteGroupItemSubtitle;
    @NonNull
    public final ImageView checkmark;

    private FavoriteGroupItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout favoriteOverviewItemImageBackground,
            @NonNull ImageView favoriteGroupItemImage, @NonNull TextView favoriteGroupItemTitle,
            @NonNull TextView favoriteGroupItemSubtitle, @NonNull ImageView checkmark) {
        this.rootView = rootView;
        this.favoriteOverviewItemImageBackground = favoriteOverviewItemImageBackground;
        this.favoriteGroupItemImage = favoriteGroupItemImage;
        this.favoriteGroupItemTitle = favoriteGroupItemTitle;
        this.favoriteGroupItemSubtitle = favoriteGroupItemSubtitle;
        this.checkmark = checkmark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoriteGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false the parent is used only for layout params, and the returned
        // binding still wraps the row root rather than parent; with true, parent must be non-null.
        View root = inflater.inflate(R.layout.favorite_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoriteGroupItemBinding bind(@NonNull View rootView) {
        // Each id is looked up with findViewById on the root in the constructor's parameter order,
        // and the root must be a LinearLayout or the cast throws ClassCastException.
        return new FavoriteGroupItemBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.favorite_overview_item_image_background),
                rootView.findViewById(R.id.favorite_group_item_image),
                rootView.findViewById(R.id.favorite_group_item_title),
                rootView.findViewById(R.id.favorite_group_item_subtitle),
                rootView.findViewById(R.id.checkmark));
    }
}
