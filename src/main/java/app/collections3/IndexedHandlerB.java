/*
 * A listener-set event that keeps only the reason argument and, when invoked, passes it to the
 * Alternative target's onDiscontinuity. The two PositionInfo arguments are not stored.
 */
package app.collections3;

public final class IndexedHandlerB implements androidx.media3.common.util.ListenerSet.Event {
    public final int reason;

    public IndexedHandlerB(Alternative.Holder holder, int reason, androidx.media3.common.Player.PositionInfo previous, androidx.media3.common.Player.PositionInfo current) {
        this.reason = reason;
    }

    @Override
    public final void invoke(Object target) {
        Alternative target2 = (Alternative) target;
        target2.getClass();
        target2.onDiscontinuity(this.reason);
    }
}
