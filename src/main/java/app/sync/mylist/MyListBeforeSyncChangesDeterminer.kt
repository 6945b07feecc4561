/*
 * Compares the app list with the last cached server list and returns a new MyList that holds only
 * the lines that differ. Lines are matched by shoppable id. The result carries the app list's
 * sorting, store number and sync date. Each category of change is logged before the diff is
 * returned.
 */
package app.sync.mylist

import nl.ah.appie.listlogic.mylist.MyList
import app.listing.ListItem
import nl.ah.appie.model.list.ListLine
import app.sync.ListMerger
import timber.log.Timber

/**
 * Builds the diff between the app list and the cached server list: lines missing in the app list are
 * sent with quantity 0, lines missing on the server with position -1, and lines differing in quantity,
 * stricken state or position as they are in the app list.
 */
class MyListBeforeSyncChangesDeterminer : ListMerger<MyList> {
  private val logTag = "MyListBeforeSyncChangesDeterminer"
  /**
   * Only whether the comparison returns zero is used. A difference in quantity, stricken state or
   * position marks a line as changed, and every other field is ignored.
   */
  private val lineComparator =
      compareBy<ListLine<*>>(ListLine<*>::quantity, ListLine<*>::isStricken, ListLine<*>::position)

  override fun merge(appList: MyList, cachedServerList: MyList): MyList {
    val appLines = appList.lines
    val serverLines = cachedServerList.lines

    // associateBy keeps the last line when two lines share a shoppable id.
    val appLinesById = appLines.associateBy { it.shoppable.id }
    val serverLinesById = serverLines.associateBy { it.shoppable.id }

    // The quantity is set on the result of copy(), not on the server line itself.
    val deletedLines = serverLines
        .subtractLines(appLinesById)
        .map { it.copy().apply { quantity = 0 } }

    val addedLines = appLines
        .subtractLines(serverLinesById)
        .map { it.copy().apply { position = -1 } }

    // Each app line is paired with the server line that has the same id, and the app line is kept
    // only when the two differ. For example, app quantity 2 against server quantity 1 compares
    // non-zero, so the app line is included as it is.
    val changedLines = appLines
        .mapNotNull { serverLinesById[it.shoppable.id]?.let { serverLine -> it to serverLine } }
        .mapNotNull { (appLine, serverLine) -> appLine.takeIf { lineComparator.compare(it, serverLine) != 0 } }

    // Deleted ids are absent from the app list, added ids are absent from the server list, and
    // changed ids exist in both. distinctBy therefore only drops lines that repeat an id, keeping
    // the first one.
    val diffLines = (deletedLines + addedLines + changedLines).distinctBy { it.shoppable.id }

    if (deletedLines.isNotEmpty())
      Timber.tag("SYNC_TAG").i("$logTag determined ${deletedLines.size} DELETED line(s): $deletedLines")

    if (addedLines.isNotEmpty())
      Timber.tag("SYNC_TAG").i("$logTag determined ${addedLines.size} ADDED line(s): $addedLines")

    if (changedLines.isNotEmpty())
      Timber.tag("SYNC_TAG").i("$logTag determined ${changedLines.size} CHANGED line(s): $changedLines")

    if (diffLines.isNotEmpty())
      Timber.tag("SYNC_TAG").i("$logTag determined a resulting diff of ${diffLines.size} line(s): $diffLines")
    else
      Timber.tag("SYNC_TAG").i("$logTag has not determined any diff.")

    return MyList(
        activeSorting = appList.activeSorting,
        storeNumber = appList.storeNumber,
        syncDateMillis = appList.syncDateMillis
    ).apply {
      setLines(diffLines)
    }
  }

  /**
   * Keeps the lines whose shoppable id has no entry in the given map.
   */
  private fun List<ListLine<out ListItem>>.subtractLines(otherLinesById: Map<out Any?, ListLine<out ListItem>>): List<ListLine<out ListItem>> {
    return this.filter { otherLinesById[it.shoppable.id] == null}
  }
}
