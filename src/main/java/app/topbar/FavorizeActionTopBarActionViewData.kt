/*
 * Describes the favorite top bar action, whose heart icon follows isFavorite while its content
 * description stays fixed.
 */
package app.topbar

import com.eldevex.albertheijn.R

import app.label.text.ResourceString

data class FavorizeActionTopBarActionViewData(val isFavorite: Boolean = false) : TopBarActionViewData {
    override val icon
        get() = if (isFavorite) R.drawable.ah_ic_heart_filled else R.drawable.ah_ic_heart
    override val contentDescription: ResourceString = ResourceString(R.string.pdp_saved_batch_item, null)
}
