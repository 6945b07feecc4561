/*
 * Boxes a g1_2 waiter, and its string form shows the boxed waiter.
 */
package channels

import app.coroutine.g1_2

class WaiterHolder(@JvmField val waiter: g1_2) {
    override fun toString(): String = "WaiterEB($waiter)"
}
