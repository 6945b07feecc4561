/*
 * Loads straight through the lazy persistor. On save it passes the result of myList.copy() instead
 * of the caller's instance, and a null list is passed on as null.
 */
package mylist

import nl.ah.appie.listlogic.mylist.MyList
import persistence.LazyPersistor
import persistence.Persistor

class CopyingMyListPersistor(private val persistor: LazyPersistor<MyList>) :
    Persistor<MyList> {
    override fun load(): Persistor.Loaded<MyList> {
        return persistor.load()
    }

    override fun save(myList: MyList?) {
        val obj = myList?.copy()
        persistor.save(obj)
    }
}
