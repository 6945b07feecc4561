/*
 * Renders a PremiumBannerItem as a premium banner that fills a whole row of the bonus grid.
 * onCreateViewHolder inflates the layout, casts its root to PremiumBannerView and wraps it in a
 * binding. bind then sets the title, makes the banner closable and clickable, and forwards banner
 * and close-icon taps to the two constructor callbacks.
 */
package nl.ah.appie.bonus.quatevel.list

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import com.eldevex.albertheijn.R

import fl0.AdapterDelegate
import fl0.DelegateViewHolder

import java.util.Objects

import np.PremiumBannerItem

import nl.ah.appie.premium.presentation.banner.PremiumBannerView

import yp.PremiumBannerItemBinding

class PremiumBannerAdapterDelegate(
    private val onBannerClick: () -> Unit,
    private val onCloseClick: () -> Unit,
) : AdapterDelegate<PremiumBannerItem>(PremiumBannerItem::class) {

    /**
     * Returns the grid's full column count as the span, so the banner always takes a whole row
     * whatever column count the resources configure.
     */
    override fun getSpanSize(resources: Resources, position: Int): Int =
        resources.getInteger(R.integer.bonus_box_columncount)

    override fun isForViewType(item: Any): Boolean {
        return item is PremiumBannerItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder<*> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view =
            layoutInflater.inflate(
                R.layout.bonus_box_premium_promotion_banner_item,
                parent,
                false
            )
        // Throws NullPointerException with the message "rootView" if inflation yields null, before
        // the cast below.
        Objects.requireNonNull(view, "rootView")
        // The cast fails with ClassCastException if the layout's root is not a PremiumBannerView.
        val bannerView = view as PremiumBannerView
        return ViewHolder(PremiumBannerItemBinding(bannerView, bannerView, 0))
    }

    private inner class ViewHolder(private val binding: PremiumBannerItemBinding) :
        DelegateViewHolder.BaseBoundViewHolder<PremiumBannerItem>(binding.root) {

        /**
         * The item's data is never read. Listeners are set anew on each bind, so a recycled
         * holder's click listener replaces the earlier lambda rather than adding another.
         */
        override fun bind(item: PremiumBannerItem) {
            binding.pbBanner.apply {
                title = itemView.resources.getString(R.string.bonus_box_premium_banner_title)
                setCancellable(true)
                isClickable = true
                isFocusable = true
                setOnClickListener { onBannerClick() }
                setOnCloseIconClickListener { onCloseClick() }
            }
        }
    }
}
