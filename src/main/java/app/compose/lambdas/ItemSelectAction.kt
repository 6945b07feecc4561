/*
 * No-argument callback that passes the captured theme page to onSelect each time it runs.
 */
package app.compose.lambdas

import app.home.lanes.ThemePageViewData

class ItemSelectAction(
    private val onSelect: (ThemePageViewData) -> Unit,
    private val item: ThemePageViewData,
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
    }
}
