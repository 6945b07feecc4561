package cards

/**
 * Keeps the expanded sections of a list's cards: a card's layout asks it whether a section is expanded and
 * toggles it; [release] forgets them all when the list goes away.
 */
class CollapsibleCardsPresenter {

    private val expanded = mutableSetOf<Any>()

    fun isExpanded(key: Any): Boolean = key in expanded

    /** Expands the section under [key] if it was collapsed, else collapses it; returns whether it is expanded. */
    fun toggle(key: Any): Boolean =
        if (expanded.remove(key)) false else expanded.add(key)

    fun release() {
        expanded.clear()
    }
}
