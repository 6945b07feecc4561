package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with text, a progress bar and an image under a root view. The constructor order matches
 * field order: text, progress bar, image.
 */
public final class ProgressImageBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final TextView text;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final ImageView image;
    public ProgressImageBinding(@NonNull View root, @NonNull TextView text, @NonNull ProgressBar progressBar, @NonNull ImageView image) { this.root = root; this.text = text; this.progressBar = progressBar; this.image = image; }
    @Override @NonNull public final View getRoot() { return root; }
}
