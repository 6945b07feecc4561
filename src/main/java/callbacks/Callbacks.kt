package callbacks

/**
 * Callback shapes the app's listeners implement. Written from its callers (analytics.NowTimestamp):
 * an event is delivered by invoking it with the listener to notify.
 */
object Callbacks {
    interface Event<T> {
        fun invoke(listener: T)
    }
}
