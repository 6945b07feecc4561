package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding that holds a root constraint layout and an inner content layout.
 */
public final class ConstraintLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ConstraintLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2) {
        // The first constructor argument becomes the root and the second the content layout, so
        // swapping them changes what getRoot returns.
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
