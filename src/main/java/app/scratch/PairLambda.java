/*
 * Holds a title, a message, a retry callback and a changed value so ScratchScreenKt.ErrorContent
 * can be called later with the Composer passed to invoke; the Integer second argument is unboxed
 * and not used.
 */
package app.scratch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairLambda implements Function2 {
    public final UiText title;
    public final UiText message;
    public final Function0 onRetry;
    public final int changed;

    public PairLambda(UiText title, UiText message, Function0 onRetry, int changed) {
        this.title = title;
        this.message = message;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // Bit 0 is forced on first; a stored 0 reaches the conversion as 1.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ScratchScreenKt.ErrorContent(title, message, onRetry, composer, i);
        return Unit.INSTANCE;
    }
}
