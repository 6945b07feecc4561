/*
 * Supplies a SharedFlow of tracking context whose element type is left unspecified.
 */
package app.tracking6

import kotlinx.coroutines.flow.SharedFlow

interface TrackingContextProvider {
    fun getContext(): SharedFlow<*>
}
