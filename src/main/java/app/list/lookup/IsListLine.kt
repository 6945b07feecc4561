/*
 * Predicate that is true only when its argument is a ListLine.
 */
package app.list.lookup

import nl.ah.appie.model.list.ListLine

class IsListLine() : Function1<Any, Boolean> {
    override fun invoke(p1: Any): Boolean {
        return p1 is ListLine<*>
    }
}
