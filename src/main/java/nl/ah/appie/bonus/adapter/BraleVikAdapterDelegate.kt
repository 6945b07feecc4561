/*
 * Shows a fixed personal bonus banner row that takes no data from its item. Because
 * areContentsTheSame always returns true, an update that keeps this item never rebinds it. bind()
 * only sets the vertical padding and adds a parallax effect.
 */
package nl.ah.appie.bonus.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import effects.ViewDecorator
import extensions.setPadding
import holders.isLastPosition
import bralevik.BraleVikItem
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

class BraleVikAdapterDelegate :
    AdapterDelegate<BraleVikItem, BraleVikAdapterDelegate.BraleVikBannerViewHolder>(
        BraleVikItem::class
    ) {

    override fun areContentsTheSame(oldItem: BraleVikItem, newItem: BraleVikItem) = true

    override fun onCreateViewHolder(parent: ViewGroup): BraleVikBannerViewHolder {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.bonus_personal_banner, parent, false
        ).also {
            it.tag = "no_divider"
        }.let { BraleVikBannerViewHolder(it) }
    }

    class BraleVikBannerViewHolder(val view: View) : DelegateViewHolder.BaseSimpleViewHolder(view) {

        override fun bind() {
            view.setPadding(
                verticalSpacing = if (isLastPosition()) {
                    R.dimen.spacing_2x
                } else {
                    R.dimen.spacing_3x
                }
            )
            ViewDecorator.addParallax(view)
        }
    }
}
