package nl.ah.appie.productshelves.overview

import android.content.res.Resources
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import oc0.GarteVikVariantViewHolder
import yx.GarteVikItem

/**
 * Alternative renderer for GarteVikItem that draws the tile in Compose and reports taps
 * through onClick.
 */
internal class GarteVikVariantAPBOItemAdapterDelegate(
    private val onClick: () -> Unit,
) : AdapterDelegate<Any>(GarteVikItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        GarteVikVariantViewHolder(
            ComposeView(parent.context),
            onClick,
        )

    /**
     * Takes one grid span, the same as the non-variant tile.
     */
    override fun getSpanSize(resources: Resources, position: Int): Int = 1
}
