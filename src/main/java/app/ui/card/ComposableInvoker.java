/*
 * Replays one of two stored composable calls with a Composer and the stored changedFlags with bit
 * 0 set. Mode 0 calls ComposableGroup.cardContent with two modifiers, large offer card data and
 * onAction. Any other mode calls PboScreenKt.PboScreen with an AtpPresenter, a
 * FavoritesBottomSheetLauncher, a Function1 and onAction. The three Object fields are cast inside
 * invoke, so their types must match the chosen mode or the replay throws ClassCastException.
 */
package app.ui.card;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.favorites.signin.PboScreenKt;

import bonus.LargeOfferProductCardViewData;

import favorites.ui2.FavoritesBottomSheetLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pbo.presentation.AtpPresenter;

public final class ComposableInvoker implements Function2 {
    // selects the composable that invoke() forwards to
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function0<Unit> onAction;
    public final int changedFlags;

    /**
     * mode is the last argument; any value other than 0 runs the default branch.
     */
    public ComposableInvoker(Object first, Object second, Object third, Function0<Unit> onAction, int changedFlags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override public Unit invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposableGroup.cardContent((Modifier) first, (Modifier) second, (LargeOfferProductCardViewData) third, onAction, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // third holds a Function1 only in this branch; in mode 0 it must be card view
                // data.
                Function1 third = (Function1) this.third;
                Function0 onAction = this.onAction;
                PboScreenKt.PboScreen((AtpPresenter) first, (FavoritesBottomSheetLauncher) second, third, onAction, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
