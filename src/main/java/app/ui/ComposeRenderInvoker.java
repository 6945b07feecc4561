/*
 * Runs one of two composable calls again, chosen by kind, with the captured target, argument and
 * flags. Kind 0 renders media content through AspectRatioBoxContent.renderContent, with argument
 * as the Modifier. Any other kind calls TitleWithSubtitle with target and argument as its two
 * UiText arguments.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import ixnobex.MediaImageViewData;

import app.address.ui.TitleSubtitleKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.label.text.UiText;

public final class ComposeRenderInvoker implements Function2 {
    // selects the composable to render
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int flags;

    /**
     * The constructor order is target, flags, kind, argument, which differs from the order of the
     * fields.
     */
    public ComposeRenderInvoker(Object target, int flags, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer c = (Composer) composer;
        Integer changedFlags = (Integer) changed;
        switch (kind) {
            case 0:
                changedFlags.getClass();
                // Both branches set bit 0 of the captured flags before updateChangedFlags; for
                // flags = 6, the call receives updateChangedFlags(7).
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AspectRatioBoxContent.renderContent((MediaImageViewData) target, (Modifier) argument, c, newChanged);
                return Unit.INSTANCE;
            default:
                changedFlags.intValue();
                int newChanged2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TitleSubtitleKt.TitleWithSubtitle((UiText) target, (UiText) argument, c, newChanged2);
                return Unit.INSTANCE;
        }
    }
}
