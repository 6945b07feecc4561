package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding that stores the root and the inner content frame. The action button is accepted but not
 * stored.
 */
public final class FrameBinding implements ViewBinding {
    public FrameBinding(@NonNull FrameLayout root, @NonNull MaterialButton actionButton, @NonNull FrameLayout content) {
        this.root = root;
        this.content = content;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout content;
}
