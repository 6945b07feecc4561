/*
 * Callbacks telling an observer that list metadata or list items changed.
 */
package app.list2

interface ListMetaListener {
    fun onMetaDataChanged()
    fun onItemsChanged()
}
