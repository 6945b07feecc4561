/*
 * Binds one purchase-stamps transaction row. The transaction type sets the label and the icon, the
 * stamp amount is shown as its magnitude with a plural string chosen by its sign, and the date is
 * formatted and capitalized. The row root gets one content description made from the amount, the
 * lowercased label and the displayed date, and its direct children are hidden from accessibility,
 * so the row is read as one item. getTransactionText supplies both the visible label and the
 * spoken one, so they match.
 */
package nl.ah.appie.evlenia.overview.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.children
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseViewHolder
import app.main.core.purchasestamps.data.model.PurchaseStampsTransaction
import app.main.core.purchasestamps.data.model.PurchaseStampsTransactionType.CORPORATE_BONUS
import app.main.core.purchasestamps.data.model.PurchaseStampsTransactionType.GIFT
import app.main.core.purchasestamps.data.model.PurchaseStampsTransactionType.PUR_INSTORE
import app.main.core.purchasestamps.data.model.PurchaseStampsTransactionType.PUR_ONLINE
import app.main.core.purchasestamps.data.model.PurchaseStampsTransactionType.REDEEM
import app.main.core.purchasestamps.data.model.PurchaseStampsTransactionType.UNKNOWN
import app.main.core.purchasestamps.ui.overview.PurchaseStampsFormats
import app.feature.evlenia.databinding.DorviRelTransactionListItemBinding
import java.util.Locale
import kotlin.math.abs

class DorviRelTransactionAdapterDelegate :
    AdapterDelegate<Any>(PurchaseStampsTransaction::class) {
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return TransactionViewHolder(DorviRelTransactionListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    }

    class TransactionViewHolder(private val binding: DorviRelTransactionListItemBinding) :
        BaseViewHolder(
            binding.root
        ) {
        /**
         * Kept for the plural lookups made in each bind.
         */
        private val resources =
            binding.root.resources

        override fun bind(dataObject: Any) {
            val transaction = dataObject as PurchaseStampsTransaction

            binding.transactionType.setText(getTransactionText(transaction))
            val amount = transaction.amount
            // Negative amounts use the negative plural, while zero and positive amounts use the
            // positive one; for example, -3 picks the negative plural with a count of 3.
            val quantityId = when {
                amount < 0 -> R.plurals.purchase_stamps_transaction_stamps_count_negative
                else -> R.plurals.purchase_stamps_transaction_stamps_count_positive
            }

            // The sign is carried by the chosen plural resource, so only the magnitude is passed
            // as the count.
            val absoluteStamps = abs(amount).toInt()
            binding.transactionAmount.text =
                resources.getQuantityString(quantityId, absoluteStamps, absoluteStamps)
            // The date is formatted with the shared pattern, and its first character is then
            // capitalized in the default locale.
            binding.transactionDate.text = transaction.date
                .format(PurchaseStampsFormats.DATE_TIME_FORMAT)
                .capitalize(Locale.getDefault())
            // As a when expression over the enum it must cover every type, so adding a type stops
            // compilation until it gets an icon.
            val image = when (transaction.type) {
                PUR_ONLINE -> R.drawable.ic_online_order
                PUR_INSTORE -> R.drawable.ic_store
                REDEEM, CORPORATE_BONUS -> R.drawable.ic_currency
                GIFT, UNKNOWN -> R.drawable.ic_purchase_stamp
            }
            binding.transactionImage.setImageResource(image)

            // The description uses the sign-free plural, lowercases the label to fit mid-sentence,
            // and reuses the date text already set above.
            binding.root.contentDescription = binding.root.context.getString(
                R.string.purchase_stamps_transaction_content_description,
                resources.getQuantityString(
                    R.plurals.purchase_stamps_transaction_stamps_count_absolute,
                    absoluteStamps, absoluteStamps
                ),
                binding.root.context.getString(getTransactionText(transaction)).toLowerCase(Locale.getDefault()),
                binding.transactionDate.text
            )

            // Hides the direct children so that accessibility services read only the root's
            // combined description.
            binding.root.children.forEach { child ->
                child.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

        /**
         * GIFT and CORPORATE_BONUS share the correction label but get different icons in bind.
         */
        @StringRes
        private fun getTransactionText(
            transaction: PurchaseStampsTransaction
        ): Int = when (transaction.type) {
            PUR_ONLINE, PUR_INSTORE -> R.string.purchase_stamps_transaction_bought
            GIFT -> R.string.purchase_stamps_transaction_correction
            CORPORATE_BONUS -> R.string.purchase_stamps_transaction_correction
            UNKNOWN -> R.string.purchase_stamps_transaction_unknown
            REDEEM -> R.string.purchase_stamps_transaction_redeemed
        }
    }
}
