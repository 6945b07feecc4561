/*
 * One restart block class serves three composables, chosen by $type: 0 re-renders
 * RecipeWeightedContent, 1 re-renders AsyncImageKt.renderSuccess, and any other value calls
 * renderContent on a ProductsNavigationFragment. Each field holds a different kind of object for
 * each type, and invoke casts the fields by type. The constructor arguments must therefore match
 * what the chosen branch expects, or a ClassCastException follows when the block runs. In every
 * branch the Composer comes from the first argument and the second argument is ignored.
 */
package app.compose.lambdas;

import favorites.ui2.FavoritesBottomSheetLauncher;
import app.image.ui.AsyncImageKt;
import imagemodel.ImageModel;
import app.home.lanes.QuickEntryLaneViewData;
import app.fragments.hilt.ProductsNavigationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int $changedFlags;
    public final int $type;
    public final Fh.h_2 callbacks;
    /**
     * Holds a Modifier for types 0 and 1, but the fragment itself for type 2.
     */
    public final Object modifier;
    public final Object onValue;
    public final Object state;

    public ComposeContentLambda(int changedFlags, int type, Fh.h_2 callbacks, androidx.compose.ui.Modifier modifier, Object state, Object onValue) {
        this.$type = type;
        this.modifier = modifier;
        this.state = state;
        this.callbacks = callbacks;
        this.onValue = onValue;
        this.$changedFlags = changedFlags;
    }

    /**
     * Always builds a type 2 block: the fragment goes in modifier and the launcher in state. The
     * Function0 must also be an Fh.h_2, or the cast throws ClassCastException.
     */
    public ComposeContentLambda(ProductsNavigationFragment fragment, FavoritesBottomSheetLauncher delegate, Function1 onShowFavoritesBottomSheet, Function0 onAfterHideFavoritesBottomSheet, int changedFlags) {
        this.$type = 2;
        this.modifier = fragment;
        this.state = delegate;
        this.onValue = onShowFavoritesBottomSheet;
        this.callbacks = (Fh.h_2) onAfterHideFavoritesBottomSheet;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object comp, Object p2) {
        androidx.compose.runtime.Composer composer;
        int changed;
        switch (this.$type) {
            case 0:
                composer = (androidx.compose.runtime.Composer) comp;
                // Every branch does the same flag step: bit 1 is set before updateChangedFlags.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                RecipeViewComposables.RecipeWeightedContent((androidx.compose.ui.Modifier) this.modifier, (QuickEntryLaneViewData) this.state, (Function0) this.callbacks, (Function1) this.onValue, composer, changed);
                return Unit.INSTANCE;
            case 1:
                composer = (androidx.compose.runtime.Composer) comp;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                AsyncImageKt.renderSuccess((androidx.compose.ui.Modifier) this.modifier, (ImageModel.Urls) this.state, (kotlin.jvm.functions.Function4) this.callbacks, (P0.c_2) this.onValue, composer, changed);
                return Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.Composer) comp;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                ((ProductsNavigationFragment) this.modifier).renderContent((FavoritesBottomSheetLauncher) this.state, (Function1) this.onValue, (Function0) this.callbacks, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
