/*
 * Adapts a no-argument callback to a one-argument function that takes a DrawScope, so the callback
 * runs on each call and Unit is returned.
 */
package app.compose.renderers;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackWrapper implements Function1 {
    public final Function0 argument;

    public CallbackWrapper(Function0 argument) {
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object drawScope) {
        DrawScope d = (DrawScope) drawScope;
        argument.invoke();
        return Unit.INSTANCE;
    }
}
