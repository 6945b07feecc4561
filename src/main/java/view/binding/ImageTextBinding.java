/*
 * A view binding for swipe_tutorial_slide_out, exposing its ConstraintLayout root, an ImageView
 * and a TextView. inflate builds the tree, optionally attaches it, then looks the two children up
 * by id.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevex.albertheijn.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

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

    /** Inflates the close icon and the label, attaching the root to the parent only when asked. */
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is given only for layout params here. Attaching happens below, so the view is
        // added at most once.
        View root = inflater.inflate(R.layout.swipe_tutorial_slide_out, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        // The image and label are found by id within the inflated tree, and the root must be a
        // ConstraintLayout for the cast to hold.
        return new ImageTextBinding((ConstraintLayout) root, root.findViewById(R.id.image), root.findViewById(R.id.label));
    }
}
