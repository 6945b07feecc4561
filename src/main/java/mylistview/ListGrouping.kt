/*
 * Turns list lines into display items. When ListTypeChecks.isNonManual accepts the list, it puts
 * headers before category groups; otherwise it maps the lines flat. The caller's mapper builds
 * every line's item.
 */
package mylistview

import com.eldevex.albertheijn.R

import app.label.text.RawString
import app.label.text.ResourceString
import app.listing.ListItem
import app.mylist.store.ListTypeChecks
import app.mylist.store.TypedListRef
import nl.ah.appie.listlogic.mylist.SortOrder
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems.HeaderItem
import nl.ah.appie.model.list.ListLine

fun List<ListLine<ListItem>>.groupLines(
    list: TypedListRef?,
    isCompatActive: Boolean,
    mapper: (ListLine<ListItem>) -> MyListListItems,
): List<MyListListItems> {
    return if (ListTypeChecks.isNonManual(list)) {
        // The HeaderItem itself is the grouping key, so lines share a header only when their
        // HeaderItems are equal; groupBy keeps groups in the order their first line appears.
        groupBy { line ->
          val categoryLabel = line.sorting.categoryLabel
          when {
            categoryLabel.isNullOrEmpty().not() -> HeaderItem(RawString(categoryLabel!!), isCompatActive)
            // A non-MANUAL list with no category label gets a single "all" header; any other case gets
            // no header.
            list?.type != SortOrder.MANUAL -> HeaderItem(ResourceString(R.string.list_all_header), isCompatActive)
            else -> null
          }
        }
        .flatMap { (header, listOfProducts) ->
          val items = listOfProducts.map(mapper)
          // A null-keyed group is emitted as bare mapped items; a header group is sized for the
          // header plus its items.
          if (header != null) {
            buildList(items.size + 1) {
              add(header)
              addAll(items)
            }
          } else {
            items
          }
        }
    } else {
        map { line -> mapper(line) }
    }
}
