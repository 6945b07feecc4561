/*
 * Re-runs RouteNavHost with five captured values plus the composer and derived changed flags,
 * acting as its entry point when Compose restarts it.
 */
package app.design.utils;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import config.ConfigHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldAction implements Function2 {
    public final ConfigHolder state;
    public final String text;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final int flags;
    public final int maxLines;

    /**
     * The last two ints are flags then maxLines; swapping them would send the wrong number through
     * updateChangedFlags.
     */
    public TextFieldAction(ConfigHolder configHolder, String str, Modifier modifier, Function1 function1, int i, int i2) {
        this.state = configHolder;
        this.text = str;
        this.modifier = modifier;
        this.onValueChange = function1;
        this.flags = i;
        this.maxLines = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The composer is inserted after the callback, the derived flags follow it, and maxLines
        // is passed unchanged as the final argument.
        RouteNavHostKt.RouteNavHost(this.state, this.text, this.modifier, this.onValueChange, composer, changedInstance, this.maxLines);
        return Unit.INSTANCE;
    }
}
