/*
 * Binds one stamp transaction into a list row. The delegate inflates the row layout and wraps it
 * in a view holder. The holder's bind picks the reason text, icon and accessibility text from the
 * transaction's type and direction, then fills in the formatted date and the signed amount.
 */
package nl.ah.appie.stamps.presentation.detail.transaction

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import eh0.DATE_TIME_FORMAT
import fh0.StampTransaction
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import hj0.capitalizeOnlyFirstLetter
import kotlin.NoWhenBranchMatchedException
import x.EnumOrdinals
import yg0.StampTransactionItemBinding

class StampTransactionAdapterDelegate :
    AdapterDelegate<StampTransaction>(
        StampTransaction::class
    ) {

    override fun onCreateViewHolder(parent: ViewGroup) = TransactionViewHolder(
        StampTransactionItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.stamp_transaction_item, parent, false)
        )
    )

    /**
     * Keeps the row binding so bind can reach the reason, icon, date and amount views without
     * lookups.
     */
    class TransactionViewHolder(val binding: StampTransactionItemBinding) :
        DelegateViewHolder.BaseBoundViewHolder<StampTransaction>(binding.root) {
        override fun bind(item: StampTransaction) {
            val resources: Resources = binding.root.resources

            // The type's ordinal is looked up in TypeMapping.cases to get a case number from 1 to
            // 5, and any other number throws. Cases 1 and 4 also depend on isIncoming, as do the
            // content descriptions of cases 3 and 5. For example, an incoming case-4 item gets the
            // gift text and icon, while an outgoing one gets the gifted text.
            val (textResId, iconResId, contentDescriptionResId) = when (StampTransaction.TypeMapping.cases[EnumOrdinals.ordinal(item.type)]) {
                1 -> when (item.isIncoming()) {
                    true -> Triple(R.string.stamps_transaction_saved, R.drawable.ic_store, R.string.stamps_transaction_content_description_saved)
                    false -> Triple(R.string.stamps_transaction_redeemed, R.drawable.ic_store, R.string.stamps_transaction_content_description_redeemed)
                }
                2 -> Triple(R.string.stamps_transaction_redeemed, R.drawable.ic_stamp, R.string.stamps_transaction_content_description_redeemed)
                3 -> Triple(R.string.stamps_transaction_correction, R.drawable.ic_stamp, when (item.isIncoming()) {
                    true -> R.string.stamps_transaction_content_description_received
                    false -> R.string.stamps_transaction_content_description_redeemed
                })
                4 -> when (item.isIncoming()) {
                    true -> Triple(R.string.stamps_transaction_gift, R.drawable.ic_gift, R.string.stamps_transaction_content_description_gift)
                    false -> Triple(R.string.stamps_transaction_gifted, R.drawable.ic_gift, R.string.stamps_transaction_content_description_gifted)
                }
                5 -> Triple(R.string.stamps_transaction_unknown, R.drawable.ic_stamp, when (item.isIncoming()) {
                    true -> R.string.stamps_transaction_content_description_received
                    false -> R.string.stamps_transaction_content_description_redeemed
                })
                else -> throw NoWhenBranchMatchedException()
            }

            binding.reason.setText(textResId)
            binding.icon.setImageResource(iconResId)
            binding.date.text = item.dateTime.format(DATE_TIME_FORMAT).capitalizeOnlyFirstLetter()
            // The content description string is formatted with the same signed amount shown in the
            // amount view, so screen readers hear the reason and the amount together as the row's
            // label.
            binding.root.contentDescription = resources.getString(contentDescriptionResId, item.signDescription(resources))

            binding.amount.text = item.signDescription(resources)
        }
    }
}
