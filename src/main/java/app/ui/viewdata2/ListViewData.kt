/*
 * Holds the list items to render and whether drag reordering is on.
 */
package app.ui.viewdata2

import nl.ah.appie.mylist.mylistview.adapters.MyListListItems

data class ListViewData(
    val items: List<MyListListItems>,
    val isDraggingEnabled: Boolean
)
