/*
 * Stores the modifier, label, text and change callback of one LabeledText call, and replays that
 * call when the Composer invokes the lambda.
 */
package app.composeui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextActionLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String label;
    public final String text;
    public final Function1 onTextChange;
    public final int changed;

    public TextActionLambda(androidx.compose.ui.Modifier modifier, String label, String text, Function1 onTextChange,
            int changed) {
        this.modifier = modifier;
        this.label = label;
        this.text = text;
        this.onTextChange = onTextChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on. For example, a stored changed of 0 is converted from 1.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        String text = this.text;
        Function1 onTextChange = this.onTextChange;
        // onTextChange is forwarded as is, so edits reach the caller's callback. The stored text
        // field of this object never changes.
        FormComposableKt.LabeledText(modifier, label, text, onTextChange, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
