/*
 * Holds an optional shopping list and registers ListLoadListener callbacks.
 */
package app.list2

interface ShoppingListHolder<T : ShoppingList> {
    val list: T?
    fun setList(list: T?)
    fun addListener(listener: ListLoadListener)
    fun removeListener(listener: ListLoadListener)
}
