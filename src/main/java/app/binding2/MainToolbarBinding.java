package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import nl.ah.appie.util.view.LottieAnimationButton;

/**
 * Holds the root layout and its three child views so they are looked up only once.
 */
public final class MainToolbarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout toolbarContent;
    @NonNull
    public final LottieAnimationButton shoppingListIcon;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Every argument is marked non-null; the view references are stored as given.
     */
    public MainToolbarBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout toolbarContent, @NonNull LottieAnimationButton shoppingListIcon, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.toolbarContent = toolbarContent;
        this.shoppingListIcon = shoppingListIcon;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The outer LinearLayout is the root, not the toolbar.
        return this.rootLayout;
    }
}
