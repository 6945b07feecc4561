/*
 * Bundles a FrameLayout root with a second FrameLayout and a ProgressIndicatorView as final
 * non-null fields set once by the constructor; getRoot returns the root as a plain View.
 */
package Yw;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class ProgressLayoutBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ProgressIndicatorView progressIndicatorView;

    /**
     * rootView and frameLayout are separate parameters, and nothing here requires them to be
     * different views.
     */
    public ProgressLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout, @NonNull ProgressIndicatorView progressIndicatorView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.progressIndicatorView = progressIndicatorView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
