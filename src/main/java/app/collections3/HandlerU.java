/*
 * Combines a listener-set event with a component factory and a layout helper. invoke casts the
 * target to Alternative when kind is 0 and to Payload for kinds 1 and 3. create always returns
 * MainExecutor.INSTANCE, whatever container it is given. layout forwards the size and placement to
 * the measure scope.
 */
package app.collections3;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import analytics.Payload;
import components.Container;
import components.Factory;
import components.LazyValue;
import measure.MeasureResult;
import measure.MeasureScope;

import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.functions.Function1;

public final class HandlerU implements playerevents.ListenerSet.Event, mediaevents.ListenerSet.Event, Factory {
    // Selects which listener type invoke() expects.
    public final int kind;

    public HandlerU() {
        kind = 3;
    }

    public HandlerU(Payload.Builder base, Exception error) {
        kind = 1;
    }

    public HandlerU(Alternative.Holder holder, boolean flag) {
        kind = 0;
    }

    @Override
    public void invoke(Object target) {
        switch (kind) {
            case 0:
                ((Alternative) target).getClass();
                return;
            default:
                ((Payload) target).getClass();
                return;
        }
    }

    @Override
    public Object create(Container container) {
        LazyValue<ScheduledExecutorService> scheduler = ExecutorsRegistrar.a;
        // The container argument is not consulted, so every call returns the same instance.
        return executors.MainExecutor.INSTANCE;
    }

    public static MeasureResult layout(MeasureScope scope, int width, int height, Function1 placement) {
        // Width, height and placement pass through unchanged, with a fixed third argument supplied
        // here.
        return scope.layout(width, height, kotlin.collections.P_2.d(), placement);
    }
}
