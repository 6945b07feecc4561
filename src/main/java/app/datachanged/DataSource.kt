/*
 * Supplies a flow of host events that the wrapper forwards to Flutter.
 */
package app.datachanged

import kotlinx.coroutines.flow.Flow

interface DataSource {
    val flow : Flow<HostEventType>
}
