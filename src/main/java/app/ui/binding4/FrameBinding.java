/*
 * View binding for a FrameLayout holding a MaterialButton and an inner content FrameLayout. bind
 * looks both up by id and throws a NullPointerException naming the first one missing. Otherwise it
 * returns an instance holding the root and both children.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of the one-button frame: the root, its action button and the inner content frame.
 */
public final class FrameBinding implements ViewBinding {
    public FrameBinding(@NonNull FrameLayout root, @NonNull MaterialButton actionButton, @NonNull FrameLayout content) {
        this.root = root;
        this.button = actionButton;
        this.content = content;
    }

    /**
     * Binds layout/layout_frame.xml: the button and the content frame found by id.
     */
    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            // id is assigned before each lookup, so when a lookup fails and break leaves the
            // block, id still names the missing view. The button is checked before the content
            // frame.
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so a root of any other type throws
            // ClassCastException even when both children were found.
            return new FrameBinding((FrameLayout) rootView, button, content);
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
    public final FrameLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final FrameLayout content;
}
