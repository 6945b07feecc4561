package nl.ah.appie.product.details.ui.adapter.delegate

import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composer
import designutils.themeOptions
import nl.ah.appie.product.details.ui.adapter.delegate.ComposeFenvoLorAdapterDelegate.FenvoLorViewHolder
import app.theme5.AppThemeFromSettings as AppTheme
import productdetail.viewdata.FenvoLorProductListViewData

/**
 * Themed compose content of a virtual bundle product list item.
 *
 * @param item The item to display.
 * @param holder The view holder for this adapter.
 */
internal class ItemViewContentLambda(
    private val item: FenvoLorProductListViewData,
    private val holder: FenvoLorViewHolder,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The same skip check as the inner content applies, so the theme is only re-emitted when
        // needed.
        if ((changed and 3) != 2 || !composer.i()) {
            // The theme is taken from the holder's view, so the Compose item follows the hosting
            // view's theme options.
            AppTheme(
                holder.itemView.themeOptions(composer),
                composableLambda(composer, -727817502, FenvoLorContentLambda(item, holder)),
                composer,
                48,
                0,
            )
        } else {
            composer.H()
        }
    }
}
