/*
 * Shows each banner row as a themed Compose notice with a close action. When the close action is
 * tapped, the banner currently bound to that row is passed to the callback given to the
 * constructor.
 */
package nl.ah.appie.mylist.mylistview.adapters.banners

import android.view.ViewGroup
import app.helpers.Marker
import app.ui.listitems.AdapterDelegate
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems.BannerItem
import app.notice.showNotice
import app.compose.recycler.BaseViewHolder
import app.compose.recycler.createComposeCompatViewHolder
import app.theme5.AppThemeFromSettings

internal class BannerSectionAdapterDelegate(
    removeBannerClickListener: (BannerItem) -> Unit
) : AdapterDelegate<BaseViewHolder, BannerItem>(BannerItem::class), Marker {

    private val onRemoveBannerClick: (BannerItem) -> Unit = removeBannerClickListener

    /**
     * Banners are data objects with constant titles, so a matched banner never needs its content
     * redrawn.
     */
    override fun areContentsTheSame(oldItem: BannerItem, newItem: BannerItem): Boolean = true

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return createComposeCompatViewHolder<BannerItem>(parent.context) {
            AppThemeFromSettings {
                showNotice(
                    text = getItem().title,
                    onCloseClick = {
                        onRemoveBannerClick(getItem())
                    }
                )
            }
        }
    }
}
