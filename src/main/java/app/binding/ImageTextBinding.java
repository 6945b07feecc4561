package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final TextView text;
    @NonNull public final ImageView image;
    @NonNull public final TextView subtitle;
    /**
     * The constructor takes the image before the text while the fields declare text first, so
     * callers must follow the parameter order, not the field order.
     */
    public ImageTextBinding(@NonNull View root, @NonNull ImageView image, @NonNull TextView text, @NonNull TextView subtitle) { this.root = root; this.text = text; this.image = image; this.subtitle = subtitle; }
    @Override @NonNull public final View getRoot() { return root; }
}
