package sorting

import app.mylist.store.ListTypeChecks
import app.mylist.store.TypedListRef

/** A list's sort order with its store number, as the self-scan list sorts and groups by it. */
typealias ListSortParameters = TypedListRef

/** Lines are grouped under headers for every sort order but the manual one. */
fun isGroupedSorting(sortParameters: ListSortParameters?): Boolean = ListTypeChecks.isNonManual(sortParameters)
