/*
 * Stores a boolean in an AtomicInteger, where any nonzero value reads as enabled.
 */
package app.flag

import java.util.concurrent.atomic.AtomicInteger

class AtomicFlag(initial: Boolean) {
    internal val state = AtomicInteger(if (initial) 1 else 0)
    val isEnabled get() = state.get() != 0
}
