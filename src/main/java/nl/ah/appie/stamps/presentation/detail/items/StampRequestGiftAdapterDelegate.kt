/*
 * Shows a tappable request-gift message tinted with the item's accent color. The delegate spans
 * the full column count and hands its ItemClickListener to each holder. On bind the holder derives
 * background and ripple colors from the accent and tints the icon, chevron and first text line. It
 * then installs a click handler that passes the item's stampCardId to that listener.
 */
package nl.ah.appie.stamps.presentation.detail.items

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import colors.ColorUtil
import com.eldevex.albertheijn.R
import databinding.StampDetailItemRequestGiftBinding
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import detailitems.StampRequestGiftItem
import listeners.ItemClickListener

internal class StampRequestGiftAdapterDelegate(
    private val itemClickListener: ItemClickListener,
) : AdapterDelegate<Any>(StampRequestGiftItem::class) {

    override fun getSpanSize(resources: Resources, span: Int): Int = resources.getInteger(R.integer.stamp_detail_nr_of_columns)

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = StampDetailItemRequestGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        binding.root.also { view ->
            view.tag = "no_divider"
        }

        return RequestGiftViewHolder(binding, itemClickListener)
    }

    private class RequestGiftViewHolder(
        private val binding: StampDetailItemRequestGiftBinding,
        private val itemClickListener: ItemClickListener,
    ) : BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            item as StampRequestGiftItem
            val accent = item.accentColor
            // Accent color at reduced alpha, laid over white
            binding.message.applyBackground(
                backgroundColor = ColorUtil.blend(-1, ColorUtil.applyAlpha(accent, 0.2)),
                rippleColor = ColorUtil.blend(-1, ColorUtil.applyAlpha(accent, 0.4)),
            )
            binding.message.setIconTint(accent)
            binding.message.setChevronTint(accent)
            binding.message.setText1Color(accent)
            // Without a stampCardId the click listener is cleared here, so clicking the message
            // does nothing for such an item.
            binding.message.setOnClickListener(null)
            item.stampCardId?.let { stampCardId ->
                binding.message.setOnClickListener {
                    itemClickListener(stampCardId)
                }
            }
        }
    }
}
