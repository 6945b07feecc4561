/*
 * Gives typed access to the image and title of the favorite_group_image layout. inflate creates
 * the layout unattached, adds it to parent only on request, and passes the root to bind, which
 * looks both children up with findViewById and wraps them. The constructor is private, so every
 * instance comes from bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/favorite_group_image: the add group row of the favourite groups list (image and
 * title).
 */
public final class FavoriteGroupImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView favoriteGroupItemImage;
    @NonNull
    public final TextView title;

    private FavoriteGroupImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView favoriteGroupItemImage,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.favoriteGroupItemImage = favoriteGroupItemImage;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoriteGroupImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.favorite_group_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoriteGroupImageBinding bind(@NonNull View rootView) {
        // The root is cast to LinearLayout, so binding a view of another type throws
        // ClassCastException; the children are searched for by id in the root's whole subtree.
        return new FavoriteGroupImageBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.favorite_group_item_image),
                rootView.findViewById(R.id.title));
    }
}
