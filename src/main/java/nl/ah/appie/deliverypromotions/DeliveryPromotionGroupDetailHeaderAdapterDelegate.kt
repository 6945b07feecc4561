/*
 * Supplies the header row of the group detail list: it inflates the header layout and wraps it in
 * the shared HeaderViewHolder.
 */
package nl.ah.appie.deliverypromotions

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import groups.GroupDetailHeader
import nl.ah.appie.deliverypromotions.databinding.DeliveryPromotionGroupDetailHeaderViewBinding
import promotions.HeaderViewHolder

class DeliveryPromotionGroupDetailHeaderAdapterDelegate : AdapterDelegate<GroupDetailHeader>(GroupDetailHeader::class) {

    /**
     * Any two headers count as the same item, so a new header is treated as an update of the
     * existing row.
     */
    override fun areItemsTheSame(oldItem: GroupDetailHeader, newItem: GroupDetailHeader) = true

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = DeliveryPromotionGroupDetailHeaderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(binding)
    }
}
