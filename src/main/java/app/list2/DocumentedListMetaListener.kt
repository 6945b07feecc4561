package app.list2

/**
 * A listener for meta data changes for a list.
 */
interface ListMetaListener {
    /**
     * Called when the list item count data changed.
     */
    fun onItemsChanged()

    /**
     * Called when meta data changes.
     */
    fun onMetaDataChanged()
}
