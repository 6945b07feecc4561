/*
 * Public listener hooks for the start and the end of a flush.
 */
package app.analytics

interface FlushListener {

    fun onFlushStarted()

    fun onFlushFinished()
}
