/*
 * A listener-set event that stores a holder, a count and a timeout. When invoked, it passes them
 * to the Alternative target's onBandwidthSample in the order count, timeout, holder; the fourth
 * constructor argument is not stored.
 */
package app.collections3;

public final class IndexedHandlerQ implements androidx.media3.common.util.ListenerSet.Event {

    public final int count;

    public final Alternative.Holder target;

    public final long timeout;

    public IndexedHandlerQ(Alternative.Holder holder, int count, long timeout, long other) {
        this.target = holder;
        this.count = count;
        this.timeout = timeout;
    }

    @Override
    public final void invoke(Object target) {
        Alternative target2 = (Alternative) target;
        target2.onBandwidthSample(this.count, this.timeout, this.target);
    }
}
