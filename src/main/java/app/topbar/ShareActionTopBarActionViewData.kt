/*
 * A single stateless share action for the top bar, with a fixed icon and content description.
 */
package app.topbar

import com.eldevex.albertheijn.R

import app.label.text.ResourceString

data object ShareActionTopBarActionViewData : TopBarActionViewData {
    override val icon = R.drawable.ah_ic_share
    override val contentDescription: ResourceString = ResourceString(R.string.pdp_share_batch_item, null)
}
