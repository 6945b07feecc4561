/*
 * Holds the two images and the label of a merge layout whose root is the parent it is merged into.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldevex.albertheijn.R;

public final class DualImageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final TextView label;

    public DualImageBinding(@NonNull View rootView, @NonNull ImageView imageLeft, @NonNull ImageView imageRight, @NonNull TextView label) {
        this.rootView = rootView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Inflates the merge layout into the parent, which is its root. */
    @NonNull
    public static DualImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.dual_image, parent);
        // findViewById checks the parent and then all its descendants, so the first view with each
        // id anywhere under the parent is taken. The parent, not a view of the layout, becomes
        // what getRoot returns.
        return new DualImageBinding(parent, parent.findViewById(R.id.image_left), parent.findViewById(R.id.image_right), parent.findViewById(R.id.label));
    }
}
