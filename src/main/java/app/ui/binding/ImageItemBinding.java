/*
 * View binding that holds a root view and one ImageView, both supplied by the caller; getRoot
 * returns the stored root, and the constructor does no lookup or checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ImageItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View root;

    public ImageItemBinding(@NonNull View view, @NonNull ImageView imageView) {
        this.root = view;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
