/*
 * View binding that holds a CoordinatorLayout root together with the bottom button bar, app bar
 * and RecyclerView inside it; getRoot() returns the coordinator.
 */
package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.ah.appie.util.views.composite.VerticalButtonsBottomBar;
import nl.ah.appie.util.widget.AppieAppBar;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorLayoutBinding implements ViewBinding {
    @NonNull
    public final VerticalButtonsBottomBar bottomBar;
    @NonNull
    public final AppieAppBar appBar;
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Arguments arrive as root, bottom bar, app bar, recycler view; each has a distinct type, so a
     * misordered call fails to compile.
     */
    public CoordinatorLayoutBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull VerticalButtonsBottomBar verticalButtonsBottomBar, @NonNull AppieAppBar appieAppBar, @NonNull RecyclerView recyclerView) {
        this.rootView = coordinatorLayout;
        this.bottomBar = verticalButtonsBottomBar;
        this.appBar = appieAppBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
