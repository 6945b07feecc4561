/*
 * Holds a constraint-layout root with a toolbar and a nested RelativeImageBinding for the icon.
 * The icon's own root and image are reached through the icon field rather than being found here.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class NestedToolbarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeImageBinding icon;
    @NonNull
    public final Toolbar toolbar;

    public NestedToolbarBinding(@NonNull ConstraintLayout rootLayout, @NonNull RelativeImageBinding icon, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
