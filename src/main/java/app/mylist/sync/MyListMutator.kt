package app.mylist.sync

import app.ads.ListMerger
import app.list2.ShoppingList
import app.shopping.list.ShoppingListMapper
import com.google.android.gms.internal.measurement.e6_2
import com.google.android.gms.internal.measurement.h6_2
import nl.ah.appie.listlogic.mylist.MyList

/**
 * Every override casts its ShoppingList arguments to MyList, so passing any other ShoppingList
 * type throws ClassCastException.
 */
class MyListMutator() : ListMerger, ShoppingListMapper<ShoppingList> {
    override fun replaceItem(what: ShoppingList, how: ShoppingList) {
        (what as MyList).mergeDetachedCopy(how as MyList)
    }

    override fun updateLines(lines: List<ShoppingList.Line<*>>, where: ShoppingList) {
        (where as MyList).addLines(lines)
    }

    override fun createItem(lines: List<ShoppingList.Line<*>>, list: ShoppingList): ShoppingList {
        // The result is a copy of the given list with its lines replaced, and the given list is
        // left as it was.
        return (list as MyList).copy().apply { this.lines = lines }
    }

    // Reads the value from the measurement library's supplier
    override fun get(): Any? = (e6_2.b.get() as h6_2).zza()

    companion object {
        @JvmField
        var instance: MyListMutator? = null
    }
}
