/*
 * Gives access to an ItemAdapterBase typed to view holder VH.
 */
package app.compose.recycler

import app.ui.listitems.ItemAdapterBase

interface ComposeItemProvider<VH : BaseViewHolder> {
    val itemAdapter: ItemAdapterBase<VH>
}
