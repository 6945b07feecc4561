package app.ui.binding4;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the expanded layout; the root ConstraintLayout is the view handed out by
 * getRoot.
 */
public final class ExpandedLayoutBinding implements ViewBinding {
    public ExpandedLayoutBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull ViewStub stub, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.image = image;
        // The stub is kept uninflated; inflating it replaces the stub in the hierarchy, so this
        // reference then no longer points at a live view.
        this.stub = stub;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ViewStub stub;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;
}
