/*
 * Rebuilds a TotalRow call when Compose invokes this object with a composer. The stored modifier,
 * UiText, ViewDataContentString and long value go to TotalRowKt.TotalRow in that order.
 */
package app.zalvelia.details2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.label.text.UiText;
import app.label.text.ViewDataContentString;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final Modifier modifier; public final UiText shape; public final ViewDataContentString colors; public final long elevation; public final int flags;

    public ContentRenderer(Modifier modifier, UiText shape, ViewDataContentString colors, long elevation, int flags) {
        this.modifier = modifier; this.shape = shape; this.colors = colors; this.elevation = elevation; this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mask comes from the stored flags with bit 0, Compose's force bit, set, and
        // updateChangedFlags then adjusts it for the restarted call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Modifier modifier = this.modifier; UiText shape = this.shape; ViewDataContentString colors = this.colors;
        TotalRowKt.TotalRow(modifier, shape, colors, this.elevation, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
