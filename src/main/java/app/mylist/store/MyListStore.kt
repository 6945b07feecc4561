/*
 * Exposes the MyList shopping list through ShoppingListHolder by handing the list, setList and
 * listener calls to one PersistedList built from the given registry and persistor.
 */
package app.mylist.store

import nl.ah.appie.listlogic.mylist.MyList
import app.list2.ListLoadListener
import app.list2.ListenerRegistry
import app.list2.PersistedList
import app.list2.ShoppingListHolder
import persistence.Persistor

class MyListStore(
    listObservable: ListenerRegistry,
    private val persistor: Persistor<MyList>
) : ShoppingListHolder<MyList> {

    private val listStore = PersistedList(listObservable, persistor)

    override val list: MyList?
        get() = listStore.list

    override fun setList(list: MyList?) {
        // Null throws IllegalArgumentException before reaching PersistedList, so this path never
        // clears the stored list.
        listStore.setList(list ?: throw IllegalArgumentException("MyList should never be manually set to `null`"))
    }

    override fun addListener(observer: ListLoadListener) = listStore.addListener(observer)

    override fun removeListener(observer: ListLoadListener) = listStore.removeListener(observer)
}
