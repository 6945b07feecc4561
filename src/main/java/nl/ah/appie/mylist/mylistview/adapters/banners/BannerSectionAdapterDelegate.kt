package nl.ah.appie.mylist.mylistview.adapters.banners

import android.view.ViewGroup
import app.helpers.Marker
import app.mylist.lambdas.ListItemLambda
import app.ui.listitems.AdapterDelegate
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems.BannerItem
import app.notice.NoticeBanner
import app.compose.recycler.BaseViewHolder
import recycler.createComposeCompatViewHolder
import app.theme5.AppTheme
import app.theme5.AppThemeFromSettings

internal class BannerSectionAdapterDelegate(
    removeBannerClickListener: ListItemLambda
) : AdapterDelegate<BaseViewHolder, BannerItem>(BannerItem::class), Marker {

    /**
     * Stored as a typed lambda so the dismiss callback receives the bound banner item.
     */
    private val onRemoveBannerClick: (BannerItem) -> Unit = removeBannerClickListener

    /**
     * Banner content is constant per object, so once the items match the row never needs a content
     * rebind.
     */
    override fun areContentsTheSame(oldItem: BannerItem, newItem: BannerItem): Boolean = true

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return createComposeCompatViewHolder<BannerItem>(parent.context) {
            AppThemeFromSettings {
                NoticeBanner.showNotice(
                    textResId = item.title,
                    onDismiss = {
                        onRemoveBannerClick(item)
                    }
                )
            }
        }
    }
}
