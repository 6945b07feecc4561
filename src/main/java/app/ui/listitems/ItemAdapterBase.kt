package app.ui.listitems

import app.compose.recycler.BaseViewHolder
import reflection.ClassNames

/**
 * Holds the [AdapterDelegate]s of a [ScreenContentAdapter] and finds the one that handles an item.
 */
class ItemAdapterBase<VH : BaseViewHolder> {
    /**
     * Order matters: a delegate's index is its viewType, and lookups take the first match.
     */
    val delegates = ArrayList<AdapterDelegate<*, *>>()

    /**
     * Returns an [IllegalStateException] indicating that no delegate could be found for the [item].
     * The [owner] is an optional parameter that can be used to provide more context to the exception.
     */
    fun createNoDelegateException(item: Any, owner: String?): IllegalStateException {
        // Lists every delegate's item type so a missing registration is easy to spot.
        val contentItem = ClassNames.nameOf(item.javaClass)
        return IllegalStateException(
            "No delegate found for item of type $contentItem (the contents: $item, owner: $owner)" +
                "\nWe do have these delegates: ${delegates.joinToString(", ") { "${it.itemType}" }}",
        )
    }

    /**
     * Returns the first [AdapterDelegate] that can handle the given [item], or null if there is none.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun findDelegate(item: Any): AdapterDelegate<VH, Any>? {
        // The cast to this VH is unchecked, so the result is null only when no delegate matches.
        val adapterDelegate =
            delegates.find { it.isForViewType(item) } as? AdapterDelegate<VH, Any>

        return adapterDelegate
    }
}
