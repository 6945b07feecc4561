package view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding that holds a ConstraintLayout root together with an image and a text label.
 */
public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;

    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView label) {
        this.root = rootView;
        this.image = image;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
