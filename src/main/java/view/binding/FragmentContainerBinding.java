/*
 * A view binding pairing a ConstraintLayout root with a FragmentContainerView that child fragments
 * can be placed into. getRoot returns the layout.
 */
package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final ConstraintLayout root;

    public FragmentContainerBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fragmentContainer) {
        this.root = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
