package status

/** The handscanner trip's status updates (pay tower, gate) and the screens that listen to them. */
class StatusRepository {

    /** A screen that hears the trip's status updates while it is in front. */
    interface Listener

    val listeners = mutableListOf<Listener>()

    fun addListener(listener: Listener) {
        if (listener !in listeners) listeners.add(listener)
    }
}
