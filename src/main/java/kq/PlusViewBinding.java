/*
 * Binds the plus button layout: bind finds the plus image inside a given root and keeps both, and
 * getRoot returns that root.
 */
package kq;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/plus_button, merged into the PlusView that inflates it: the plus icon.
 */
public final class PlusViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView plusImage;

    private PlusViewBinding(@NonNull View rootView, @NonNull ImageView plusImage) {
        this.rootView = rootView;
        this.plusImage = plusImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlusViewBinding bind(@NonNull View rootView) {
        // Nothing is inflated here: the root must already hold a view with id plus_image, and
        // findViewById's result is passed on unchecked.
        return new PlusViewBinding(rootView, rootView.findViewById(R.id.plus_image));
    }
}
