package cards

/**
 * The presenter of a list's collapsible cards; its callers only release it when the list goes away, and it
 * holds nothing to release yet.
 */
class CollapsibleCardsPresenter {

    fun release() {
    }
}
