/*
 * Exposes a shared flow that receives each event type Flutter reports.
 */
package app.datachanged

import kotlinx.coroutines.flow.MutableSharedFlow

interface FlutterDataListener {
    val flow : MutableSharedFlow<FlutterEventType>
}
