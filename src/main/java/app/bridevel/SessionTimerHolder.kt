/*
 * Holds the running session timer, or null while none is scheduled.
 */
package app.bridevel

import java.util.Timer

class SessionTimerHolder {
    var timer: Timer? = null
}
