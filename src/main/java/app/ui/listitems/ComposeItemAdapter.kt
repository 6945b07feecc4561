package app.ui.listitems

/**
 * Interface used to get the item at a position in a generic way.
 */
internal interface ComposeItemAdapter {
    /**
     * Nullable so a position with no item yields null instead of throwing.
     */
    fun getItem(position: Int): Any?
}
