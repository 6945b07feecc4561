package liststate

import nl.ah.appie.model.list.ListLine

/** The shopping list lines a screen shows, as last loaded. */
class ListStateHolder {

    var lines: List<ListLine<*>> = emptyList()

    /** The list state of one screen. */
    class Component(private val holder: ListStateHolder) {
        fun holder(): ListStateHolder = holder
    }
}
