package listactions

import listitems.ListItemModel

/** Acts on a row of the handscanner's scanned items; [selected] tells a tap from a deselection. */
fun interface ListItemActionListener {
    fun onItemAction(item: ListItemModel, selected: Boolean)
}
