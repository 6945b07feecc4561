/*
 * Shows the row that offers to start a new order instead of reopening one. Its button calls
 * OrderClickListener.onNewOrderClick.
 */
package nl.ah.appie.checkin.reopen.merge

import android.view.LayoutInflater
import android.view.ViewGroup
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import gr.MergeOrderNewOrderItemBinding
import rr.NewOrderItem
import rr.OrderClickListener

class StartNewOrderAdapter(
    private val clickListener: OrderClickListener
) : AdapterDelegate<NewOrderItem>(NewOrderItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = MergeOrderNewOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = StartNewOrderViewHolder(binding)
        // Wired once at creation rather than on each bind, because the callback needs no item
        // data.
        binding.buttonNewOrder.setOnClickListener { clickListener.onNewOrderClick() }
        return viewHolder
    }

    class StartNewOrderViewHolder(binding: MergeOrderNewOrderItemBinding) :
        DelegateViewHolder.BaseSimpleViewHolder(binding.root)
}
