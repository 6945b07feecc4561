/*
 * Wraps slot items in a holder whose binding root is a custom view. Binding hands the whole
 * SlotViewData to that view's viewData property, so rendering is left to the view.
 */
package nl.ah.appie.checkin.slotselector

import android.view.LayoutInflater
import android.view.ViewGroup
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import gr.TimeSlotViewWrapperBinding
import sr.SlotViewData

internal class TimeSlotAdapter : AdapterDelegate<SlotViewData>(SlotViewData::class) {

    override fun onCreateViewHolder(parent: ViewGroup): TimeSlotViewHolder {
        return TimeSlotViewHolder(
            TimeSlotViewWrapperBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    internal class TimeSlotViewHolder(
        val binding: TimeSlotViewWrapperBinding
    ) : DelegateViewHolder.BaseBoundViewHolder<SlotViewData>(binding.root) {

        override fun bindInternal(item: SlotViewData) {
            // The holder keeps no state of its own; each rebind simply replaces the view's data.
            binding.root.viewData = item
        }
    }
}
