/*
 * Runs an optional callback when invoked with a DrawScope. A null callback makes the call do
 * nothing; otherwise handler.perform(0) runs first and the callback after it. The DrawScope is
 * cast but not used.
 */
package app.scratch2;

import drawing.DrawScope;
import interaction.ClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullableCallbackLambda implements Function1 {
    public final Function0 callback;
    public final ClickHandler handler;

    public NullableCallbackLambda(Function0 callback, ClickHandler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        DrawScope drawScope = (DrawScope) p1;
        Function0 callback = this.callback;
        if (callback != null) {
            this.handler.perform(0);
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
