/*
 * View binding that holds a root view with one ImageView and one TextView, all supplied by the
 * caller; getRoot returns that root.
 */
package app.ui.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView labelView;

    /**
     * Performs no lookup or check; it stores the three views exactly as given.
     */
    public ImageTextBinding(@NonNull View rootView, @NonNull ImageView imageView, @NonNull TextView labelView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
