package app.analytics

/**
 * Notified when an analytics flush begins and ends.
 */
internal interface FlushListener {

    fun onFlushStarted()

    fun onFlushFinished()
}
