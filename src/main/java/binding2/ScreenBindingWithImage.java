/*
 * Holder pairing a constraint-layout root with a nested ScreenBindingWithProgress and an image
 * view. It has no inflate or bind factory, so it is built through the constructor, and getRoot()
 * returns the outer root rather than the nested binding's root.
 */
package binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ScreenBindingWithImage implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ScreenBindingWithProgress progressBinding;
    @NonNull
    public final ImageView imageView;

    public ScreenBindingWithImage(@NonNull ConstraintLayout rootView, @NonNull ScreenBindingWithProgress progressBinding, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.progressBinding = progressBinding;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
