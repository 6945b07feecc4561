/*
 * Replays a SnackbarHost overload that takes a Modifier, SnackbarData and a Function2 content
 * slot, using the Composer handed to invoke.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderLambda implements Function2 {
    public final Modifier modifier;
    public final SnackbarData state;
    public final Function2 content;
    public final int flags;
    public final int flags2;

    public ContentRenderLambda(Modifier modifier, SnackbarData snackbarData, Function2 function2, int i, int i2) {
        this.modifier = modifier;
        this.state = snackbarData;
        this.content = function2;
        this.flags = i;
        this.flags2 = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // content is cast without a check to a function of Composer and Integer. flags has its
        // lowest bit forced before updateChangedFlags, while flags2 is passed as captured.
        SnackbarHostKt.SnackbarHost(this.modifier, this.state, (Function2<? super Composer, ? super Integer, Unit>) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
        return Unit.INSTANCE;
    }
}
