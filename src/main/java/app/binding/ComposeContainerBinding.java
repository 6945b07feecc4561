/*
 * Inflates the progress indicator into a parent and binds its three state panels (empty, error,
 * loading) plus a Compose view. Each included panel is found by id and at once handed to its own
 * bind, so a fault inside a panel throws that panel's error naming the inner id, while an absent
 * panel or Compose view is reported here. The nested bindings keep the panel views as their own
 * roots.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * Binding for layout/progress_indicator_view.xml, a merge layout inflated into its parent: three nested
 * bindings (empty, error, loading) and a Compose view for the snowflakes. The nested bindings keep their own
 * roots, which sit inside this root.
 */
public final class ComposeContainerBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final AnimatedCardBinding firstCard;
    @NonNull public final AnimatedRowBinding secondCard;
    @NonNull public final ProgressRowBinding loading;
    @NonNull public final ComposeView progressSnowflakes;
    public ComposeContainerBinding(@NonNull View root, @NonNull AnimatedCardBinding firstCard, @NonNull AnimatedRowBinding secondCard, @NonNull ProgressRowBinding loading, @NonNull ComposeView progressSnowflakes) { this.root = root; this.firstCard = firstCard; this.secondCard = secondCard; this.loading = loading; this.progressSnowflakes = progressSnowflakes; }
    @Override @NonNull public final View getRoot() { return root; }

    @NonNull
    public static ComposeContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Throws an NPE with the message "parent" before anything is inflated, since merge content
        // needs a parent to attach to.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.progress_indicator_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ComposeContainerBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.first_card;
            // Found only as a plain View; AnimatedCardBinding.bind then casts it to LinearLayout
            // and searches inside it.
            View firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }
            // Binding each panel right after finding it means a fault in an earlier panel stops
            // the bind before later panels are even looked up.
            AnimatedCardBinding firstCardBinding = AnimatedCardBinding.bind(firstCard);
            id = R.id.second_card;
            View secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }
            AnimatedRowBinding secondCardBinding = AnimatedRowBinding.bind(secondCard);
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            ProgressRowBinding loadingBinding = ProgressRowBinding.bind(loading);
            id = R.id.progress_snowflakes;
            ComposeView progressSnowflakes = ViewBindings.findChildViewById(rootView, id);
            if (progressSnowflakes == null) {
                break missingId;
            }
            // rootView stays uncast because, after inflate, it is the caller's parent, which may
            // be any ViewGroup.
            return new ComposeContainerBinding(rootView, firstCardBinding, secondCardBinding, loadingBinding, progressSnowflakes);
        }
        // id now holds whichever of first_card, second_card, loading or progress_snowflakes was
        // the first not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
