/*
 * A listener-set event whose invoke only casts its target to Alternative, throwing if it is not
 * one.
 */
package app.collections3;

public final class SimpleHandlerF implements androidx.media3.common.util.ListenerSet.Event {

    @Override
    public final void invoke(Object target) {
        ((Alternative) target).getClass();
    }
}
