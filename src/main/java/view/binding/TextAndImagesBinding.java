/*
 * Binds an already inflated view by finding a label and two images under it. It returns a binding
 * with all three, or throws naming the first child it could not find.
 */
package view.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextAndImagesBinding implements ViewBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView secondImage;

    public TextAndImagesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label, @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
        this.root = rootView;
        this.label = label;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @NonNull
    public static TextAndImagesBinding bind(@NonNull View rootView) {
        // Resource id of the first child view that could not be found
        int missingId;
        // Lookups go in order: label, then first image, then second image. Each later lookup runs
        // only after the earlier ones found their views.
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131362086);
        if (label != null) {
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362284);
            if (firstImage != null) {
                ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362285);
                if (secondImage != null) {
                    // The given root must be a ConstraintLayout or this cast fails.
                    return new TextAndImagesBinding((ConstraintLayout) rootView, label, firstImage, secondImage);
                }
                missingId = 2131362285;
            } else {
                // For example, a found label with a missing first image picks this id, and the
                // second image is never looked up.
                missingId = 2131362284;
            }
        } else {
            missingId = 2131362086;
        }
        // The message carries the resource name that getResourceName resolves for the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
