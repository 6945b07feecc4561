/*
 * Renders ImportantMessage rows as a classification label above a title. bind first sets the top
 * padding according to the item's place in its group. It then fills the texts from a Content
 * message's own fields, or from fixed string resources for a Fallback.
 */
package nl.ah.appie.customerservice.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import databinding.CustomerServiceImportantMessageItemBinding
import list.isFirstItemInGroup
import model.ImportantMessage
import viewutils.setPaddingRes

class CustomerServiceImportantMessageAdapterDelegate : AdapterDelegate<ImportantMessage>(ImportantMessage::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        ImportantMessageViewHolder(
            CustomerServiceImportantMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                root.tag = "no_divider"
            }
        )

    class ImportantMessageViewHolder(
        val binding: CustomerServiceImportantMessageItemBinding
    ) : BaseBoundViewHolder<ImportantMessage>(binding.root) {

        override fun bind(item: ImportantMessage) {
            val message = item
            // The first item of a group gets spacing_3x top padding and the others spacing_1x.
            // Padding is reset on every bind, so a reused view never keeps the other case's
            // spacing.
            val dimen = if (isFirstItemInGroup) R.dimen.spacing_3x else R.dimen.spacing_1x
            binding.root.setPaddingRes(top = dimen)
            when (message) {
                is ImportantMessage.Content -> {
                    // The label is hidden when classification is null or empty, but its text is
                    // still assigned.
                    binding.messageClassification.isVisible = message.classification.isNullOrEmpty().not()
                    binding.messageClassification.text = message.classification
                    binding.messageTitle.text = message.title
                }
                is ImportantMessage.Fallback -> {
                    // A Fallback always shows the label, with both texts taken from string
                    // resources instead of the message.
                    binding.messageClassification.isVisible = true
                    binding.messageClassification.text = itemView.context.getString(R.string.customer_service_fallback_notification_classification)
                    binding.messageTitle.text = itemView.context.getString(R.string.customer_service_fallback_notification_title)
                }
            }
        }
    }
}
