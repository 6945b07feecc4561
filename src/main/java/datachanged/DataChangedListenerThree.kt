/*
 * Passes its event type and callback unchanged to BaseDataChangedListener and adds no behaviour.
 */
package datachanged

import app.datachanged.FlutterEventType

class DataChangedListenerThree(type: FlutterEventType, onEachEvent: suspend () -> Unit) : BaseDataChangedListener(type, onEachEvent)
