/*
 * Inflates an image and two texts into a parent and wraps them, with the parent as root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

public final class ImageTextBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final TextView text;
    @NonNull public final ImageView image;
    @NonNull public final TextView subtitle;
    /**
     * The parameters run image, text, subtitle, while the fields are declared text, image,
     * subtitle, so positional arguments must follow the parameter order.
     */
    public ImageTextBinding(@NonNull View root, @NonNull ImageView image, @NonNull TextView text, @NonNull TextView subtitle) { this.root = root; this.text = text; this.image = image; this.subtitle = subtitle; }
    @Override @NonNull public final View getRoot() { return root; }

    /** Inflates the image and texts into the parent, which is their root. */
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.image_text, parent);
        // parent.findViewById also tests the parent's own id, unlike the ViewBindings lookup used
        // elsewhere, which searches only below the root.
        return new ImageTextBinding(parent, parent.findViewById(R.id.image), parent.findViewById(R.id.text), parent.findViewById(R.id.subtitle));
    }
}
