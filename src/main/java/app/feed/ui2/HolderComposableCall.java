package app.feed.ui2;

import app.wallet.viewdata.ComponentViewData;
import screen.ScreenSize;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda that re-invokes showActionBar with the captured modifier, size, view data and
 * handler.
 */
public final class HolderComposableCall implements Function2 {
    public final Modifier modifier;
    public final ScreenSize screenSize;
    public final ComponentViewData.OblanorViewData viewData;
    public final Function1 onAction;
    public final int changed;

    public HolderComposableCall(Modifier modifier, ScreenSize screenSize, ComponentViewData.OblanorViewData oblanorViewData, Function1 function1, int i) {
        this.modifier = modifier;
        this.screenSize = screenSize;
        this.viewData = oblanorViewData;
        this.onAction = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 forces the action bar to recompose on replay. The incoming changed value is not
        // used.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PageScreens.showActionBar(this.modifier, this.screenSize, this.viewData, this.onAction, composer, valueOf);
        return Unit.INSTANCE;
    }
}
