/*
 * Handles an Integer event by launching a ZoomStateResetEffect for the captured zoom state in the
 * captured scope, then passing the same Integer to the wrapped callback. launch hands back without
 * joining, so the callback does not wait for the reset to finish.
 */
package app.ui.handlers;



import app.image.ui.ZoomState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ScopedCallbackHandler implements Function1 {
    public final CoroutineScope scope;
    public final Function1 callback;
    public final ZoomState state;

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Integer argument throws here, before anything is launched or forwarded.
        Integer value = (Integer) obj;
        value.getClass();
        // start the zoom reset in the scope, then pass the value on
        ZoomStateResetEffect resetEffect = new ZoomStateResetEffect(this.state, null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, resetEffect);
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }

    public ScopedCallbackHandler(CoroutineScope analyticsScope, Function1 function1, ZoomState zoomState) {
        this.scope = analyticsScope;
        this.callback = function1;
        this.state = zoomState;
    }
}
