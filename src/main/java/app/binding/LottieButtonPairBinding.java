/*
 * Inflates a merge layout of two animated buttons into a parent and binds them, with that parent
 * as root. bind can also be called on its own for any view that already holds both buttons. If a
 * button is missing, the error names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

import nl.ah.appie.util.view.LottieAnimationButton;

public final class LottieButtonPairBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final LottieAnimationButton primaryButton;
    @NonNull public final LottieAnimationButton secondaryButton;
    public LottieButtonPairBinding(@NonNull View root, @NonNull LottieAnimationButton primaryButton, @NonNull LottieAnimationButton secondaryButton) { this.root = root; this.primaryButton = primaryButton; this.secondaryButton = secondaryButton; }
    @Override @NonNull public final View getRoot() { return root; }

    /**
     * Inflates layout/lottie_button_pair.xml (a merge) into parent, which becomes the root.
     */
    @NonNull
    public static LottieButtonPairBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected with message "parent" before inflating, because merge content
        // has nothing else to attach to.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.lottie_button_pair, parent);
        return bind(parent);
    }

    /**
     * The primary button is checked before the secondary one, so if both are absent only
     * primary_button is named.
     */
    @NonNull
    public static LottieButtonPairBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id on the failed lookup for the error below.
        missingId: {
            id = R.id.primary_button;
            LottieAnimationButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            LottieAnimationButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // rootView is kept without a cast, so any ViewGroup holding both buttons can serve as
            // root.
            return new LottieButtonPairBinding(rootView, primaryButton, secondaryButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
