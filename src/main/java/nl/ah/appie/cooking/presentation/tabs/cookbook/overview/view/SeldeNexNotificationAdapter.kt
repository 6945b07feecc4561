/*
 * Shows a banner row for BonusCardNotificationItem. Its text is built only from two string
 * resources: a header and a body joined by a space, with the header in bold. The item's own data
 * is never read. Tapping the row invokes the callback with no arguments.
 */
package nl.ah.appie.cooking.presentation.tabs.cookbook.overview.view

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import databinding.BonusCardNotificationBinding
import model.BonusCardNotificationItem

class SeldeNexNotificationAdapter(
    private val onClick: () -> Unit
) : AdapterDelegate<BonusCardNotificationItem, DelegateViewHolder>(BonusCardNotificationItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        SeldeNexNotificationViewHolder(
            BonusCardNotificationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onClick
        )

    class SeldeNexNotificationViewHolder(
        private val binding: BonusCardNotificationBinding,
        private val onClick: () -> Unit
    ) : DelegateViewHolder.BaseBoundViewHolder<BonusCardNotificationItem>(binding.root) {

        override fun bind(item: BonusCardNotificationItem) {
            val headerText = itemView.resources.getString(R.string.anonymous_card_banner_title)
            val messageText = itemView.resources.getString(R.string.anonymous_card_banner_body)
            // The bold span covers characters 0 up to the header length. For a 10-character
            // header, characters 0–9 are bold, and the space and the body stay plain. The header
            // is looked up a second time for the end index, but it is the same resource, so the
            // length matches.
            val message = SpannableString("$headerText $messageText").apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    itemView.resources.getString(R.string.anonymous_card_banner_title).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            binding.notificationText.text = message
            // The listener is set on every bind, so the callback stays attached after recycling.
            binding.root.setOnClickListener { onClick.invoke() }
        }
    }
}
