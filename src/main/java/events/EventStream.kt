package events

/**
 * A stream of events that a host-side source pushes to one listener: the source is a [Handler],
 * registered with the listener's sink and unregistered when the listener goes.
 */
interface EventStream {
    /** Where a source delivers its events. */
    interface Sink

    /**
     * A source of events: starts delivering to [Listener.ListenerSink] on register, stops on unregister;
     * a source that keeps nothing to start or stop leaves them as they are.
     */
    interface Handler {
        fun register(owner: Any?, callback: Listener.ListenerSink) {}
        fun unregister() {}
    }

    interface Listener {
        /** The sink a listener hands to the source it registers with. */
        interface ListenerSink : Sink
    }
}
