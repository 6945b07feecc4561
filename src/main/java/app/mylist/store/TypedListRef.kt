package app.mylist.store

import nl.ah.appie.listlogic.mylist.SortOrder

/**
 * Pairs a list's sort order with an optional count; the count may be null.
 */
class TypedListRef(val type: SortOrder, val count: Int?)
{
    /** The sort order, as the self-scan list reads it. */
    val sortType: SortOrder get() = type
}
