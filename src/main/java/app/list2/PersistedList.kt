/*
 * Holds one list, saves it through the persistor whenever it is replaced or reports a change, then
 * notifies load listeners. Replacing the list moves this object's change registration from the old
 * list to the new one, saves, and calls onCleared on each listener. Item-count and meta-data
 * callbacks from the held list save it and call onLoaded. Listeners are notified by iterating the
 * registry's snapshot() and skipping null entries. Adding and removing lock on the registry object
 * itself, and a listener added twice is kept once.
 */
package app.list2

import java.io.IOException
import logging.Logger
import persistence.Persistor

/**
 * Wrapper for a [ShoppingList] that persists its content when it changes and allows listeners to be
 * notified of the result.
 */
class PersistedList<T : ShoppingList>(
    private val listObservable: ListenerRegistry,
    private val persistor: Persistor<T>
) : ShoppingListHolder<T>, ListMetaListener {

    private var heldList: T? = null

    override val list: T?
        get() = heldList

    init {
        heldList?.registerOnListChangeListener(this)
    }

    override fun onMetaDataChanged() {
        Logger.d("List meta data change detected. Will persist the new list and notify observers.")
        saveList(list)
        val observers = listObservable.snapshot()
        observers.forEach { observer ->
            observer?.onLoaded()
        }
    }

    override fun onItemsChanged() {
        val tag = list?.javaClass?.simpleName
        Logger.tag("SYNC_TAG")
        Logger.i("$tag changed, new items count is ${list?.itemCount}.")
        saveList(list)
        val observers = listObservable.snapshot()
        observers.forEach { observer ->
            observer?.onLoaded()
        }
    }

    override fun setList(list: T?) {
        heldList?.unregisterOnListChangeListener()
        heldList = list
        heldList?.registerOnListChangeListener(this)
        saveList(list)
        val observers = listObservable.snapshot()
        observers.forEach { observer ->
            observer?.onCleared()
        }
    }

    override fun addListener(observer: ListLoadListener) {
        synchronized(listObservable) {
            if (!listObservable.listeners.contains(observer)) {
                listObservable.listeners.add(observer)
            }
        }
    }

    override fun removeListener(observer: ListLoadListener) {
        synchronized(listObservable) {
            listObservable.listeners.remove(observer)
        }
    }

    /**
     * A null argument falls back to the held list. An IOException from the persistor is only
     * logged, so callers still go on to notify listeners.
     */
    private fun saveList(item: T?) {
        val list = item ?: this.list
        try {
            persistor.save(list)
        } catch (e: IOException) {
            Logger.error(e, "Could not save list $list")
        }
    }
}
