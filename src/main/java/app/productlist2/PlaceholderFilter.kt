/*
 * Returns a new list of every element except load-more placeholders, keeping order and nulls.
 */
package app.productlist2

import loading.LoadMoreViewData

class PlaceholderFilter : (List<Any?>) -> List<Any?> {
  override fun invoke(list: List<Any?>): List<Any?> {
    val collector = mutableListOf<Any?>()
    for (any in list) {
      if (any !is LoadMoreViewData) collector.add(any)
    }
    return collector
  }
}
