/*
 * Re-runs the default sheet composable with the captured selector, selection callback and
 * modifier, taking the Composer from invoke's first argument.
 */
package app.welvitra;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the default sheet composable.
 */
public final class SelectorLambda implements Function2 {
    public final SheetContent.Default selector;
    /**
     * A one-argument callback handed to DefaultSheet unchanged.
     */
    public final Function1 onSelected;
    public final Modifier modifier;
    public final int changed;

    public SelectorLambda(SheetContent.Default selector, Function1 onSelected, Modifier modifier, int changed) {
        this.selector = selector;
        this.onSelected = onSelected;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        final Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        // DefaultSheet gets a single flags value: the captured one with bit 0 set and then
        // normalized by updateChangedFlags, so 6 becomes 7.
        int currentFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        OverlayScreen.DefaultSheet(selector, onSelected, modifier, composer, currentFlags);
        return Unit.INSTANCE;
    }
}
