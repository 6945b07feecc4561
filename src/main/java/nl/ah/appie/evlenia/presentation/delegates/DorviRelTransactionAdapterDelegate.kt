/*
 * Renders one stamps transaction row in a delegate-based list. onCreateViewHolder inflates the row
 * binding and wraps it in a TransactionViewHolder. bind then fills in the label, the signed stamp
 * count, the date, the icon and the amount colour from a StampsTransaction.
 * getTransactionTextResId supplies the label twice: once as the visible text and once, lowercased,
 * inside the spoken content description. That description reuses the absolute count and the date
 * text already set on the view, so those steps must run before it is built.
 */
package nl.ah.appie.evlenia.presentation.delegates

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import databinding.PurchaseStampsTransactionListItemBinding
import formatting.DateFormats
import java.util.Locale
import kotlin.math.abs
import transactions.StampsTransaction
import transactions.TransactionKind.DEPOT
import transactions.TransactionKind.INSTORE
import transactions.TransactionKind.UNKNOWN
import transactions.TransactionKind.UPGRADED
import transactions.TransactionKind.VOUCHER
import transactions.TransactionKind.WEBSITE

class DorviRelTransactionAdapterDelegate : AdapterDelegate<StampsTransaction>(
    StampsTransaction::class
) {

    /**
     * The row is inflated without attaching it to the parent (false), because the RecyclerView
     * attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup) =
        PurchaseStampsTransactionListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let {
            TransactionViewHolder(it)
        }

    class TransactionViewHolder(val binding: PurchaseStampsTransactionListItemBinding) :
        DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {
        /**
         * Read once per holder and reused on every bind for plural strings and colours.
         */
        val resources = binding.root.resources

        override fun bind(item: Any) {
            // The cast throws if any item other than a StampsTransaction reaches this holder.
            item as StampsTransaction
            binding.transactionType.setText(getTransactionTextResId(item))
            // Declared before the branch so both branches assign them; transactionAbsoluteValue is
            // reused later for the content description.
            val transactionCountResId: Int
            val transactionAbsoluteValue: Int
            // The sign is carried by the resource choice, not the number: an amount of -3 selects
            // the negative plural with quantity 3, while 0 and 5 select the positive plural with
            // quantities 0 and 5.
            if (item.amount < 0) {
                transactionCountResId = R.plurals.purchase_stamps_transaction_stamps_count_negative
                transactionAbsoluteValue = abs(item.amount).toInt()
                binding.transactionAmount.text = resources.getQuantityString(
                    transactionCountResId,
                    transactionAbsoluteValue,
                    transactionAbsoluteValue
                )
            } else {
                transactionCountResId = R.plurals.purchase_stamps_transaction_stamps_count_positive
                transactionAbsoluteValue = item.amount.toInt()
                binding.transactionAmount.text = resources.getQuantityString(
                    transactionCountResId,
                    transactionAbsoluteValue,
                    transactionAbsoluteValue
                )
            }

            // Formatted with the shared date-time pattern and then given an uppercase first
            // letter; the content description below reads this text back from the view.
            binding.transactionDate.text = item.date.format(DateFormats.DATE_TIME_FORMAT)
                .capitalize()

            binding.transactionImage.setImageResource(
                when (item.kindCode) {
                    INSTORE -> R.drawable.ic_store
                    WEBSITE -> R.drawable.ic_online_order
                    UNKNOWN, DEPOT -> R.drawable.ic_currency
                    VOUCHER, UPGRADED -> R.drawable.ic_purchase_stamp
                }
            )

            // The colour is set on both branches of every bind, so a recycled row never keeps the
            // accent colour from a boosted transaction.
            binding.transactionSavingsBoosted.isVisible = item.boostedTransaction
            val transactionAmountColorId = if (item.boostedTransaction) {
                R.color.blueberry_ah_accent_premium
            } else {
                R.color.blueberry_foreground_primary
            }
            binding.transactionAmount.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    transactionAmountColorId,
                    binding.root.context.theme
                )
            )

            // Builds one sentence from the absolute-count plural, the lowercased label and the
            // displayed date, so screen readers hear the row as a single phrase.
            binding.root.contentDescription = binding.root.context.getString(
                R.string.purchase_stamps_transaction_content_description,
                resources.getQuantityString(
                    R.plurals.purchase_stamps_transaction_stamps_count_absolute,
                    transactionAbsoluteValue,
                    transactionAbsoluteValue
                ),
                binding.root.context.getString(
                    getTransactionTextResId(item)
                ).lowercase(Locale.getDefault()),
                binding.transactionDate.text
            )

            // Each child is hidden from accessibility so the root's description is announced once,
            // instead of each text view being read again.
            binding.root.children.forEach {
                it.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

        /**
         * INSTORE and WEBSITE share one label, and DEPOT and VOUCHER share another.
         */
        fun getTransactionTextResId(item: StampsTransaction): Int {
            val transactionKind = item.kindCode
            return when (transactionKind) {
                INSTORE -> R.string.purchase_stamps_transaction_bought
                WEBSITE -> R.string.purchase_stamps_transaction_bought
                UNKNOWN -> R.string.purchase_stamps_transaction_redeemed
                DEPOT -> R.string.purchase_stamps_transaction_correction
                VOUCHER -> R.string.purchase_stamps_transaction_correction
                UPGRADED -> R.string.purchase_stamps_transaction_unknown
            }
        }
    }
}
