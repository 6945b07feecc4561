package status

/** The handscanner trip's status updates (pay tower, gate) and the screens that listen to them. */
class StatusRepository {

    /** A screen that hears the trip's status updates while it is in front. */
    interface Listener

    val listeners = mutableListOf<Listener>()

    fun addListener(listener: Listener) {
        if (listener !in listeners) listeners.add(listener)
    }

    /** Adds [listener] once; with [first] it hears the updates before the listeners added earlier (the screen in front). */
    fun addListener(listener: Listener, first: Boolean) {
        if (listener in listeners) return
        if (first) listeners.add(0, listener) else listeners.add(listener)
    }
}
