/*
 * Renders QuateVelGroupItem rows whose entry is a QuateVelOffer as single-span cards, and reports
 * activatable offers to an action handler each time they are bound. isForViewType limits this
 * delegate to those rows, and areItemsTheSame matches rows by entry id, so an updated offer with
 * the same id counts as the same row. The click and quantity callbacks and the theme pass straight
 * into every new view holder.
 */
package nl.ah.appie.bonus.quatevel.list

import fl0.AdapterDelegate
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import quatevel.QuateVelActionHandler
import bonusboxitems.QuateVelGroupItem
import bonusboxitems.QuateVelGroupViewHolder
import bonusentries.QuateVelEntry
import bonusentries.QuateVelOffer
import bonusstate.isActivatable
import com.eldevex.albertheijn.R
import databinding.BonusBoxItemBinding
import themes.AppTheme
import viewholders.position

class QuateVelGroupAdapterDelegate(
    private val actionHandler: QuateVelActionHandler,
    private val onItemClick: (QuateVelEntry) -> Unit,
    private val onQuantityChanged: (QuateVelOffer, Int) -> Unit,
    private val theme: AppTheme,
) : AdapterDelegate<QuateVelGroupItem, QuateVelGroupViewHolder>(QuateVelGroupItem::class) {

    override fun areItemsTheSame(oldItem: QuateVelGroupItem, newItem: QuateVelGroupItem): Boolean =
        oldItem.entry.id() == newItem.entry.id()

    /**
     * The safe cast yields null for items of other types, and null is not a QuateVelOffer, so
     * those items are declined.
     */
    override fun isForViewType(item: Any): Boolean =
        (item as? QuateVelGroupItem)?.entry is QuateVelOffer

    override fun onCreateViewHolder(parent: ViewGroup): QuateVelGroupViewHolder {
        val binding = BonusBoxItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.bonus_box_offer_item, parent, false)
        )

        return QuateVelGroupViewHolder(binding, onItemClick, onQuantityChanged, theme)
    }

    override fun onBindViewHolder(
        item: QuateVelGroupItem,
        holder: QuateVelGroupViewHolder,
        key: String?,
        partialBinds: List<Any>,
    ) {
        // Base binding happens first. The handler then gets the entry, the holder's position and
        // the bind key, but only for activatable entries.
        super.onBindViewHolder(item, holder, key, partialBinds)
        if (item.entry.isActivatable) {
            actionHandler.onAction(item.entry, holder.position(), key)
        }
    }

    /**
     * Every card takes one column span, whatever the resources or position.
     */
    override fun getSpanSize(resources: Resources, position: Int): Int = 1
}
