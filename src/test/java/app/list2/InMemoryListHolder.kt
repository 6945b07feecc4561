package app.list2

/** A held list for tests that tells its listeners when it is set, as the app's list stores do. */
class InMemoryListHolder<T : ShoppingList>(var held: T? = null) : ShoppingListHolder<T> {
    val listeners = mutableListOf<ListLoadListener>()
    override val list: T? get() = held
    override fun setList(list: T?) {
        held = list
        listeners.forEach { it.onCleared() }
    }
    override fun addListener(listener: ListLoadListener) { listeners += listener }
    override fun removeListener(listener: ListLoadListener) { listeners -= listener }
}
