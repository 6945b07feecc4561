/*
 * Turns MyListItemMapper.mapLine into a one-argument function by fixing the manual-sort and
 * compact flags at construction, so each call maps one line.
 */
package mylistview

import app.listing.ListItem
import kotlin.jvm.functions.Function1
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import nl.ah.appie.model.list.ListLine

class LineMapperFunction(val mapper : MyListItemMapper, val isManualSortActive : Boolean, val isCompatActive : Boolean, ) : Function1<ListLine<ListItem>, MyListListItems> {
  override fun invoke(line : ListLine<ListItem>) : MyListListItems {
    return mapper.mapLine(line, isManualSortActive, isCompatActive)
  }
}
