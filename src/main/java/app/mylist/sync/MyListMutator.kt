package app.mylist.sync

import app.ads3.ConfigSupplier
import app.list2.ShoppingList
import app.listing.ListItem
import nl.ah.appie.model.list.ListLine
import app.shopping.list.ShoppingListMapper
import com.google.android.gms.internal.measurement.e6_2
import com.google.android.gms.internal.measurement.h6_2
import nl.ah.appie.listlogic.mylist.MyList

/**
 * The my list's side of the sync result: createItem casts its list to MyList, so passing any other
 * ShoppingList type throws ClassCastException.
 */
class MyListMutator() : ConfigSupplier, ShoppingListMapper<MyList> {
    override fun replaceItem(what: MyList, how: MyList) {
        what.mergeDetachedCopy(how)
    }

    override fun updateLines(lines: List<ListLine<out ListItem>>, where: MyList) {
        where.addLines(lines)
    }

    override fun createItem(lines: List<*>, list: ShoppingList): ShoppingList {
        // The result is a copy of the given list with its lines replaced, and the given list is
        // left as it was.
        @Suppress("UNCHECKED_CAST")
        return (list as MyList).copy().apply { setLines(lines as List<ListLine<out ListItem>>) }
    }

    // Reads the value from the measurement library's supplier
    override fun get(): Any? = (e6_2.b.get() as h6_2).zza()

    companion object {
        @JvmField
        var instance: MyListMutator? = null
    }
}
