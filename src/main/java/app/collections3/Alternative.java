package app.collections3;

/**
 * The player listener the handlers of this package deliver to in their kind 0 branch (the other
 * branch delivers to analytics.Payload); the handlers pass a Holder along with their callbacks.
 */
public interface Alternative {

    void onBandwidthSample(int count, long timeout, Holder holder);

    void onDiscontinuity(int reason);

    /**
     * Handed to the handlers' constructors and kept only by the bandwidth sample handler.
     */
    interface Holder {
    }
}
