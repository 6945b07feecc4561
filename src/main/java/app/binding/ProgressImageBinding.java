/*
 * Inflates a merge layout with a text button, a progress bar and a success image into a parent and
 * binds them, with that parent as root. ProgressButton builds itself this way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class ProgressImageBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final TextView button;
    @NonNull public final ProgressBar progress;
    @NonNull public final ImageView success;
    public ProgressImageBinding(@NonNull View root, @NonNull TextView button, @NonNull ProgressBar progress, @NonNull ImageView success) { this.root = root; this.button = button; this.progress = progress; this.success = success; }
    @Override @NonNull public final View getRoot() { return root; }

    /** Inflates layout/progress_image (a merge) into the parent, as ProgressButton builds itself. */
    @NonNull
    public static ProgressImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The merge content is attached to the parent, so bind then finds the three views among
        // the parent's children.
        inflater.inflate(R.layout.progress_image, parent);
        return bind(parent);
    }

    @NonNull
    public static ProgressImageBinding bind(@NonNull View rootView) {
        // The three lookups search below rootView and are passed in the constructor's order:
        // button, progress, success.
        return new ProgressImageBinding(rootView, ViewBindings.findChildViewById(rootView, R.id.button),
                ViewBindings.findChildViewById(rootView, R.id.progress), ViewBindings.findChildViewById(rootView, R.id.success));
    }
}
