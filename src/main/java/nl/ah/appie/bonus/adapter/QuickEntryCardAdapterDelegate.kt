/*
 * Shows quick entry cards whose title, subtitle and icon come from a QuickEntryItem. Items count
 * as the same only when they are equal as a whole, and their contents count as unchanged whenever
 * the icons match. So an item that stays equal but whose text would resolve differently is not
 * rebound. The parallax effect is added once, when the view is created, rather than on every bind.
 */
package nl.ah.appie.bonus.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import bonusitems.QuickEntryItem
import databinding.QuickEntryBinding
import effects.ViewDecorator
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

class QuickEntryCardAdapterDelegate :
    AdapterDelegate<QuickEntryItem, QuickEntryCardAdapterDelegate.QuickEntryCardViewHolder>(
        QuickEntryItem::class
    ) {

    /**
     * Uses full equality as identity, so any field difference makes the diff treat the entry as a
     * new item.
     */
    override fun areItemsTheSame(oldItem: QuickEntryItem, newItem: QuickEntryItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: QuickEntryItem, newItem: QuickEntryItem): Boolean {
        return oldItem.icon == newItem.icon
    }

    override fun onCreateViewHolder(parent: ViewGroup): QuickEntryCardViewHolder {
        // Inflated against the parent without attaching, so layout params from the root XML apply.
        return QuickEntryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).also { binding ->
            ViewDecorator.addParallax(binding.root)
        }.let { QuickEntryCardViewHolder(it) }
    }

    /**
     * Declared inner, so each holder keeps a reference to its delegate instance.
     */
    inner class QuickEntryCardViewHolder(
        private val binding: QuickEntryBinding
    ) : DelegateViewHolder.BaseBoundViewHolder<QuickEntryItem>(binding.root) {
        override fun bind(item: QuickEntryItem) {
            with(item) {
                // Title and subtitle are resolved against the view's current resources on every
                // bind.
                binding.title.text = getTitle(itemView.context.resources)
                binding.subtitle.text = getSubtitle(itemView.context.resources)
                binding.icon.setImageResource(icon)
            }
        }
    }
}
