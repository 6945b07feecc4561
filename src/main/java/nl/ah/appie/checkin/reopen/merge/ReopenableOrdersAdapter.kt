/*
 * Shows reopenable orders as rows in a delegate-based list. isForViewType claims only OrderItem
 * values whose reopenable flag is true, onCreateViewHolder inflates the row, and
 * ReopenableOrderViewHolder.bind fills it in. Settings that are the same for every row are read
 * once, at construction: whether the edit variant is active, whether the current region's alcohol
 * policy flag is on, and that region's cut-off time. bind combines these with each order's date,
 * time slot, fulfillment type and SynoVex flag to choose texts, icon, date style and which bottom
 * section shows. Taps pass the bound item to the shared OrderClickListener.
 */
package nl.ah.appie.checkin.reopen.merge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import ar.CutOffTimes
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import gr.MergeOrderReopenableItemBinding
import java.time.LocalTime
import mg0.PrilaNixRepository
import my.FeatureFlag
import my.PrilaNixKeys
import ne0.FeatureFlagRepository
import pj0.DateUtil
import pj0.formatTime
import r4.applyDefaultStyle
import r4.applyEditableStyle
import rr.OrderClickListener
import x50.Region
import x50.RegionRepository
import x70.FulfillmentType
import x70.OrderItem

class ReopenableOrdersAdapter(
    private val clickListener: OrderClickListener,
    featureFlagRepository: FeatureFlagRepository,
    regionRepository: RegionRepository,
    prilaNixRepository: PrilaNixRepository
) : AdapterDelegate<OrderItem>(OrderItem::class) {

    /**
     * Read only when the adapter is built, so a later change of the variant takes effect only in a
     * new adapter. It controls the edit link, the icon visibility and the date style in bind.
     */
    private val isEditable: Boolean = prilaNixRepository.getVariant(
        PrilaNixKeys.MERGE_ORDER_EDIT.key
    ) == PrilaNixKeys.MERGE_ORDER_EDIT.activeVariant

    private val showAlcoholWarningLabel: Boolean
    private val alcoholWarningLabelCutoffTime: LocalTime

    /**
     * Each policy counts only when its flag is on and the current region matches it, so the
     * Belgian flag has no effect for a Dutch user.
     */
    init {
        val alcoholPolicyNetherlands = featureFlagRepository.isEnabled(FeatureFlag.CORONA_ALCOHOL_POLICY_NETHERLANDS) &&
            Region.NETHERLANDS == regionRepository.getRegion()
        val alcoholPolicyBelgium = featureFlagRepository.isEnabled(FeatureFlag.CORONA_ALCOHOL_POLICY_BELGIUM) &&
            Region.BELGIUM == regionRepository.getRegion()
        showAlcoholWarningLabel = alcoholPolicyNetherlands || alcoholPolicyBelgium

        // The when has no else branch, so as an expression it compiles only while these two are
        // all the Region cases. A new region needs its own cut-off here.
        alcoholWarningLabelCutoffTime = when (regionRepository.getRegion()) {
            Region.NETHERLANDS -> CutOffTimes.alcoholNetherlands
            Region.BELGIUM -> CutOffTimes.alcoholBelgium
        }
    }

    override fun isForViewType(item: Any): Boolean {
        // A null or false reopenable value is left to other delegates.
        return item is OrderItem && item.reopenable == true
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = MergeOrderReopenableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReopenableOrderViewHolder(binding, clickListener)
    }

    /**
     * Declared inner so that bind can read the adapter-wide isEditable, alcohol switch and cut-off
     * time.
     */
    inner class ReopenableOrderViewHolder(
        private val rootBinding: MergeOrderReopenableItemBinding,
        private val clickListener: OrderClickListener
    ) : DelegateViewHolder.BaseBoundViewHolder<OrderItem>(rootBinding.root) {

        override fun bind(
            item: OrderItem
        ) {
            // Set on every bind because holders are recycled, so the lambda always captures the
            // item currently shown.
            rootBinding.root.setOnClickListener { clickListener.onOrderClick(item) }

            // When the order has no date, a placeholder string is shown instead of a formatted
            // day.
            val deliveryDate: String = if (item.deliveryDate == null) {
                rootBinding.root.context.getString(R.string.merge_order_chooser_unknown_date)
            } else {
                DateUtil.dayInWeekAndDayMonth.format(item.deliveryDate).capitalize()
            }

            rootBinding.reopenableOrderDeliveryDate.text = deliveryDate

            val deliveryTime = "${item.timeSlot?.start?.formatTime()} - ${item.timeSlot?.end?.formatTime()}"
            rootBinding.reopenableOrderDeliveryTime.text = deliveryTime

            // Orders delivered after the regional cut-off time get the alcohol warning
            val showAlcoholLabel = showAlcoholWarningLabel &&
                item.timeSlot?.end?.toLocalTime()?.isAfter(alcoholWarningLabelCutoffTime) ?: false

            // isAfter is strict, so with a cut-off of 20:00, a slot ending at exactly 20:00 gets
            // no label, and a missing slot or end counts as false. The alcohol label outranks
            // SynoVex, so an order with both shows only the alcohol section. Each visible branch
            // sets both inner sections so that a recycled row does not keep the previous state.
            // With neither, the whole bottom section is hidden.
            if (showAlcoholLabel) {
                rootBinding.mergeOrderReopenableItemBottomSection.visibility = View.VISIBLE
                rootBinding.mergeOrderReopenableItemAlcoholWarningSection
                    .root.visibility = View.VISIBLE
                rootBinding.mergeOrderReopenableItemSynoVexSection
                    .root.visibility = View.GONE
            } else if (item.hasSynoVex) {
                rootBinding.mergeOrderReopenableItemBottomSection.visibility = View.VISIBLE
                rootBinding.mergeOrderReopenableItemAlcoholWarningSection
                    .root.visibility = View.GONE
                rootBinding.mergeOrderReopenableItemSynoVexSection
                    .root.visibility = View.VISIBLE
            } else {
                rootBinding.mergeOrderReopenableItemBottomSection.visibility = View.GONE
            }

            val fulfillmentType = item.fulfillmentType

            rootBinding.reopenableOrderEditLink.visibility = if (isEditable) View.VISIBLE else View.GONE
            rootBinding.reopenableItemIcon.visibility = if (isEditable) View.VISIBLE else View.GONE

            // Any type other than PICKUP gets the home-delivery icon. The drawable is set even
            // while isEditable keeps the icon hidden.
            val orderIconResourceId = if (fulfillmentType == FulfillmentType.PICKUP) {
                R.drawable.ic_order_pup
            } else {
                R.drawable.ic_order_hd
            }

            rootBinding.reopenableItemIcon.setImageDrawable(
                AppCompatResources.getDrawable(itemView.context, orderIconResourceId)
            )

            when {
                isEditable -> rootBinding.reopenableOrderDeliveryDate.applyEditableStyle()
                else -> rootBinding.reopenableOrderDeliveryDate.applyDefaultStyle()
            }
        }
    }
}
