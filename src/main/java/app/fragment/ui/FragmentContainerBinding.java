/*
 * Wraps a layout whose only bound view is a fragment container, which also serves as its root.
 */
package app.fragment.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;
    
    public FragmentContainerBinding(
        @NonNull FragmentContainerView fragmentContainer
    ) {
        this.fragmentContainer = fragmentContainer;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        // The container is returned directly, so it must be the inflated layout's top view.
        return fragmentContainer;
    }
}
