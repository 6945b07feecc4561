/*
 * Contract for loading a MyList from an optional reference and for updating one.
 */
package listdomain

import app.mylist.store.TypedListRef
import nl.ah.appie.listlogic.mylist.MyList

interface MyListProcessor {
    suspend fun load(ref: TypedListRef?): MyList?
    fun update(ref: MyList): MyList
}
