/*
 * Adapter delegate for MergeOrderHeader items that inflates the header layout and wraps it in
 * MergeOrderHeaderViewHolder, adding no view-type check or bind logic of its own.
 */
package nl.ah.appie.checkin.reopen.merge

import android.view.LayoutInflater
import android.view.ViewGroup
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import gr.MergeOrderHeaderItemBinding
import rr.MergeOrderHeader
import rr.MergeOrderHeaderViewHolder

class MergeOrderHeaderAdapter : AdapterDelegate<MergeOrderHeader>(MergeOrderHeader::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = MergeOrderHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MergeOrderHeaderViewHolder(binding)
    }
}
