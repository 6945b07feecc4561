/*
 * Spotlight variant of the offer delegate. Its createViewHolder builds a card that is never
 * single-column, gives it a lined background and then decorates it.
 */
package nl.ah.appie.composed.bonus.adapter

import android.view.ViewGroup
import alvovan.AlvoVanCardView
import alvovan.AlvoVanViewHolder
import com.eldevex.albertheijn.R
import viewdecoration.ViewDecorator

class AlvoVanSpotlightAdapterDelegate : AlvoVanAdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup) = AlvoVanViewHolder(
        AlvoVanCardView(parent, false).also {
            it.root.apply {
                // Fixed pixel width and height from dimension resources replace the card's layout
                // params, so its size does not follow the column count.
                layoutParams = ViewGroup.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.bonus_group_spotlight_card_width),
                    resources.getDimensionPixelSize(R.dimen.bonus_card_height)
                )
                setBackgroundResource(R.drawable.bg_card_lined)
            }
            ViewDecorator.decorate(it.root)
        },
        false
    )
}
