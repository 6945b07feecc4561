/*
 * Supplies offer cards for a delegated list adapter. onCreateViewHolder reads the grid column
 * count and builds an AlvoVanCardView, runs its root through ViewDecorator, then wraps it in a
 * holder. onViewRecycled disposes the bonus shield composition. Items match on id, and each takes
 * one span.
 */
package nl.ah.appie.composed.bonus.adapter

import fl0.AdapterDelegate
import android.content.res.Resources
import android.view.ViewGroup
import quatevel.QuateVelOffer
import alvovan.AlvoVanCardView
import alvovan.AlvoVanViewHolder
import com.eldevex.albertheijn.R
import nl.ah.appie.framework.ui.bonushield.SmallLandaRoViewWrapper
import viewdecoration.ViewDecorator

open class AlvoVanAdapterDelegate : AdapterDelegate<QuateVelOffer, AlvoVanViewHolder>(QuateVelOffer::class) {

    override fun areItemsTheSame(oldItem: QuateVelOffer, newItem: QuateVelOffer) =
        oldItem.id == newItem.id

    override fun onViewRecycled(holder: AlvoVanViewHolder) {
        // The safe call skips views without a bonus_shield child, and disposing frees that child's
        // composition before the view is reused.
        holder.itemView.findViewById<SmallLandaRoViewWrapper>(R.id.bonus_shield)?.disposeComposition()
    }

    override fun onCreateViewHolder(parent: ViewGroup): AlvoVanViewHolder {
        // Only a column count of exactly 1 selects single-column mode. For example, a value of 2
        // gives false.
        val isSingleColumn = parent.resources.getInteger(R.integer.default_grid_columncount) == 1
        return AlvoVanViewHolder(
            AlvoVanCardView(parent, isSingleColumn).also {
                ViewDecorator.decorate(it.root)
            },
            isSingleColumn
        )
    }

    /**
     * The same span of 1 is returned for every position.
     */
    override fun getSpanSize(resources: Resources, position: Int): Int = 1
}
