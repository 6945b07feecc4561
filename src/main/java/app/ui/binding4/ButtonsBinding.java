package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding that keeps only the root. The two buttons are accepted by the constructor but not
 * stored, so they cannot be reached through this object.
 */
public final class ButtonsBinding implements ViewBinding {
    public ButtonsBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
        this.root = root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;
}
