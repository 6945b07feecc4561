/*
 * Fixes an index so a two-argument render function can be called with view data alone.
 */
package app.cooking.overview

import app.home.lanes.ThemePageViewData

internal class ViewDataRenderer(
    private val render: (ThemePageViewData, Int) -> Unit,
    private val index: Int,
) : (ThemePageViewData) -> Unit {
    override fun invoke(viewData: ThemePageViewData) {
        render(viewData, index)
    }
}
