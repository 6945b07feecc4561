/*
 * Holds a coordinator layout with a frame and a toolbar in it. There is no bind or inflate, so
 * callers build it from views they already have, and getRoot returns the coordinator.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorToolbarBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout coordinator;
    @NonNull public final FrameLayout frame;
    @NonNull public final Toolbar toolbar;
    public CoordinatorToolbarBinding(@NonNull CoordinatorLayout coordinator, @NonNull FrameLayout frame, @NonNull Toolbar toolbar) { this.coordinator = coordinator; this.frame = frame; this.toolbar = toolbar; }
    @Override @NonNull public final View getRoot() { return coordinator; }
}
