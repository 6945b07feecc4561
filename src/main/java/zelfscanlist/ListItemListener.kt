package zelfscanlist

import nl.ah.appie.dto.velvetia.Item

/** Hears the taps on the rows of the handscanner's list. */
fun interface ListItemListener {
    fun onItemClicked(item: Item)
}
