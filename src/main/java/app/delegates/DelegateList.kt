package app.delegates

import java.util.LinkedList

class DelegateList {
  /**
   * Holds ResettableLazy instances so they can be handled together as a group.
   */
  val items = LinkedList<ResettableLazy<*>>()
}
