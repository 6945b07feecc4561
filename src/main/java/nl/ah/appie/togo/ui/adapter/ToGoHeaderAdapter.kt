/*
 * Supplies the header row shown above the opted-in campaigns: the delegate matches ToGoHeaderItem,
 * inflates the header layout and wraps it in a holder with no binding of its own.
 */
package nl.ah.appie.togo.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cj0.ToGoHeaderItem
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import ot.ToGoCampaignHeaderItemBinding

class ToGoHeaderAdapter : AdapterDelegate<Any>(ToGoHeaderItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder = with(
        ToGoCampaignHeaderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) {
        // Inside with, the binding is the receiver, so root is the header's root view and the
        // holder is the returned value.
        root.tag = "no_divider"
        HeaderViewHolder(this)
    }

    class HeaderViewHolder(
        toGoHeaderViewBinding: ToGoCampaignHeaderItemBinding
    ) : DelegateViewHolder.BaseSimpleViewHolder(toGoHeaderViewBinding.root)
}
