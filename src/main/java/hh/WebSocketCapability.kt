/*
 * Declares a singleton g_2<Unit> whose toString returns its own name.
 */
package hh

import bh.g_2

object WebSocketCapability : g_2<Unit> {
    override fun toString(): String = "WebSocketCapability"
}
