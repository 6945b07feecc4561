package listlines

import app.list2.ListLineOrderComparator
import app.listing.ListItem
import nl.ah.appie.model.list.ListLine

/** The list's own order: higher positions first, equal positions by title. */
val ungroupedOrder: Comparator<ListLine<out ListItem>> = Comparator { lhs, rhs -> ListLineOrderComparator().compare(lhs, rhs) }

/** Lines by their category's position first, then in the list's own order within a category. */
val groupedOrder: Comparator<ListLine<out ListItem>> =
    compareBy<ListLine<out ListItem>> { it.sorting.position }.then(ungroupedOrder)

/** The lines a shopper still has to pick: lines without a quantity are left out. */
fun filterLines(lines: List<ListLine<out ListItem>>): List<ListLine<out ListItem>> = lines.filter { it.quantity > 0 }
