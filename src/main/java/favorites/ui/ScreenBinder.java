/*
 * Replays one of four composables from the same four untyped slots; kind picks both the callee and
 * the casts. Three constructors fix the slot types. The ActionCallback one lets the caller choose
 * kind: 0 leads to TopBar, and any value other than 0, 1 or 2 leads to StreetSection. The
 * AdaptiveButtonViewData one sets kind 1 for PurchaseButtonWithContent, and the FavoritesFragment
 * one sets kind 2 for FavoritesContent. Field names do not match their use in every branch; for
 * example, modifier holds a Function1 for kind 2.
 */
package favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.callback.ActionCallback;
import app.pricing.PurchaseButtonKt;
import app.pricing2.AdaptiveButtonViewData;
import app.address.StreetState;
import app.address.ui.StreetSectionKt;
import app.favorites.signin.FavoritesFragment;
import favorites.ui2.FavoritesBottomSheetLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenBinder implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int kind;
    public final Object titleSpec;
    public final Object modifier;
    public final int changedFlags;
    public final Object data;
    public final Object onClick;

    /**
     * kind comes from the caller. data must be a String for kind 0 and a StreetState for the
     * default branch. titleSpec and onClick are cast to Function0 for kind 0 but to Function1 for
     * the default branch.
     */
    public ScreenBinder(int changedFlags, int kind, ActionCallback titleSpec, ActionCallback onClick, Modifier modifier, Object data) {
        this.kind = kind;
        this.titleSpec = titleSpec;
        this.onClick = onClick;
        this.modifier = modifier;
        this.data = data;
        this.changedFlags = changedFlags;
    }

    /**
     * Always builds kind 1. The ComposableLambdaImpl is stored in onClick and cast back to that
     * type before PurchaseButtonWithContent.
     */
    public ScreenBinder(AdaptiveButtonViewData data, Function0 titleSpec, Modifier modifier, androidx.compose.runtime.internal.ComposableLambdaImpl onClick, int changedFlags) {
        this.kind = 1;
        this.data = data;
        this.titleSpec = titleSpec;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Always builds kind 2. The Function1 is stored in the modifier field and cast back from there
     * in invoke.
     */
    public ScreenBinder(FavoritesFragment data, FavoritesBottomSheetLauncher onClick, Function1 modifier, Function0 titleSpec, int changedFlags) {
        this.kind = 2;
        this.data = data;
        this.onClick = onClick;
        this.modifier = modifier;
        this.titleSpec = titleSpec;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p1p = this.onClick;
                    Function0 p1i0 = (Function0) p1p;
                    Object p3 = this.modifier;
                    Modifier p3i = (Modifier) p3;
                    TopBarKt.TopBar((String) this.data, (Function0) this.titleSpec, p1i0, p3i, p1i, p0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p1p = this.onClick;
                    // The cast holds for objects built by the kind-1 constructor, which accepts
                    // only a ComposableLambdaImpl for onClick.
                    androidx.compose.runtime.internal.ComposableLambdaImpl p1i0 = (androidx.compose.runtime.internal.ComposableLambdaImpl) (Function2) p1p;
                    Object p3 = this.modifier;
                    Modifier p3i = (Modifier) p3;
                    PurchaseButtonKt.PurchaseButtonWithContent((AdaptiveButtonViewData) this.data, (Function0) this.titleSpec, p3i, p1i0, p1i, p0);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p1p = this.onClick;
                    Object p2p = this.modifier;
                    Function1 p2i0 = (Function1) p2p;
                    Function0 p3 = (Function0) this.titleSpec;
                    ((FavoritesFragment) this.data).FavoritesContent((FavoritesBottomSheetLauncher) p1p, p2i0, p3, p1i, p0);
                    return Unit.INSTANCE;
                }
            // Reached for every kind other than 0, 1 and 2, which only the ActionCallback
            // constructor can produce.
            default:
                {
                    Composer p1i = (Composer) p1;
                    int p2i = (Integer) p2;
                    int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Object p2p = this.onClick;
                    Function1 p1i0 = (Function1) p2p;
                    Object p3 = this.modifier;
                    Modifier p3i = (Modifier) p3;
                    StreetSectionKt.StreetSection((StreetState) this.data, (Function1) this.titleSpec, p1i0, p3i, p1i, p0);
                    return Unit.INSTANCE;
                }
        }
    }
}
