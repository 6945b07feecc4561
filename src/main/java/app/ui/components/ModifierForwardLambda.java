/*
 * Replays an AmountFieldKt.AmountField call with the captured IntFieldValue, value-change
 * callback, modifier, placeholder text, colours, shape and the enabled and error switches, using
 * the Composer passed to invoke. A single flag word is captured: it gets its lowest bit set and
 * goes through updateChangedFlags, and no second flag word is passed.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import textfield.TextFieldColors;
import textfield.TextFieldShape;

public final class ModifierForwardLambda implements Function2 {
    /**
     * Current value handed to AmountField as its first argument; onValueChange is stored beside it
     * and forwarded, never called here.
     */
    public final IntFieldValue state;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String placeholder;
    public final TextFieldColors colors;
    public final TextFieldShape shape;
    public final boolean enabled;
    public final boolean isError;
    public final int changedFlags;

    public ModifierForwardLambda(IntFieldValue state, Function1 onValueChange, Modifier modifier, String placeholder, TextFieldColors colors, TextFieldShape shape, boolean enabled, boolean isError, int changedFlags) {
        this.state = state;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.placeholder = placeholder;
        this.colors = colors;
        this.shape = shape;
        this.enabled = enabled;
        this.isError = isError;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        AmountFieldKt.AmountField(state, onValueChange, modifier, placeholder, colors, shape, enabled, isError, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
