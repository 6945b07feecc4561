/*
 * Internal callback pair marking when a flush begins and when it ends.
 */
package app.analytics

internal interface FlushCallback {

    fun onFlushStarted()

    fun onFlushFinished()
}
