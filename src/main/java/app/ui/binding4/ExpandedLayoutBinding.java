/*
 * View binding for a ConstraintLayout with an image, a ViewStub and two texts. bind looks each
 * child up by id under the given root in a fixed order and throws a NullPointerException naming
 * the first one missing. Otherwise it returns an instance holding the root and all four children,
 * with getRoot returning the root.
 */
package app.ui.binding4;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * The fields are final and set once by the constructor, which bind calls only after all four
 * lookups succeed.
 */
public final class ExpandedLayoutBinding implements ViewBinding {
    public ExpandedLayoutBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull ViewStub stub, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.image = image;
        this.stub = stub;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Binds layout/expanded_layout.xml: the image, the button stub and the two texts found by id.
     */
    @NonNull
    public static ExpandedLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            // Lookups run image, stub, title, then subtitle. id is set before each lookup, so the
            // labelled break leaves the failing view's id for the exception text.
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.stub;
            ViewStub stub = ViewBindings.findChildViewById(rootView, id);
            if (stub == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails here with ClassCastException, even after
            // all four children were found.
            return new ExpandedLayoutBinding((ConstraintLayout) rootView, image, stub, titleText, subtitleText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
