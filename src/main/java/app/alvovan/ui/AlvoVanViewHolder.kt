/*
 * Shows an AlvoVanViewData item in a recycler row by giving the row's ComposeView fresh Compose
 * content, wrapped in the settings-based app theme, with the click callback passed through to the
 * AlvoVan composable.
 */
package app.alvovan.ui

import androidx.compose.runtime.Stable
import androidx.compose.ui.platform.ComposeView
import app.callbacks2.SwitchAction1
import app.compose.recycler.BaseViewHolder
import app.theme5.AppThemeFromSettings
import app.ui.message.AlvoVan
import productdetail.viewdata.AlvoVanViewData

@Stable
class AlvoVanViewHolder(
    private val composeView: ComposeView,
    onAlvoVanClicked: SwitchAction1
) : BaseViewHolder.TypedViewHolder<AlvoVanViewData>(composeView) {

    private val onAlvoVanClicked: () -> Unit = onAlvoVanClicked

    override fun bind(item: AlvoVanViewData) {
        // Each bind replaces the whole composition, so a recycled holder shows only its latest
        // item.
        composeView.setContent {
            AppThemeFromSettings {
                AlvoVan(item, onAlvoVanClicked as SwitchAction1)
            }
        }
    }
}
