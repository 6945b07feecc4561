/*
 * Open EventStream.Handler base that holds the active sink; callback starts as null.
 */
package brightness

import events.EventStream

open class ObserverBase : EventStream.Handler {
    var callback: EventStream.Sink? = null
}
