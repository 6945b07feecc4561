package app.delegates

import java.util.LinkedList

class DelegateList {
  /**
   * Holds ResettableLazy instances so they can be handled together as a group.
   */
  val items = LinkedList<ResettableLazy<*>>()

  /** Resets every registered delegate, so each recomputes its value on its next read. */
  fun reset() = items.forEach { it.reset() }
}
