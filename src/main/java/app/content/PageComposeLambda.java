/*
 * Re-runs ContentScreen with the captured modifier, success view state and screen actions each
 * time it is invoked with a Composer.
 */
package app.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.pelnetro.ui.PelneTroScreenActions;

import androidx.compose.ui.Modifier;

import pelnetro.presentation.ViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PageComposeLambda implements Function2 {
    public final int changed;
    public final int changed2;
    public final ViewState.Success item;
    public final Modifier modifier;
    public final PelneTroScreenActions config;

    public PageComposeLambda(Modifier modifier, ViewState.Success success, PelneTroScreenActions pelneTroScreenActions, int n, int n2) {
        this.modifier = modifier;
        this.item = success;
        this.config = pelneTroScreenActions;
        this.changed = n;
        this.changed2 = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The Integer argument is unboxed and then discarded; a null argument would throw
        // NullPointerException.
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // Only the first mask gets its low bit set and goes through updateChangedFlags; changed2
        // is passed unchanged as the last argument.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ContentScreenKt.ContentScreen(this.modifier, this.item, this.config, composer, n, this.changed2);
        return Unit.INSTANCE;
    }
}
