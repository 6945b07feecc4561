/*
 * Top row of the list: renders ItemRow for settings.delivery with regular padding on all sides,
 * then a horizontal divider, then a spacer of compact height.
 */
package app.zalvelia.details2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.SpacerComposables
import app.order.viewdata2.ZalveLiaViewData
import app.ui.theme3.ThemeLocals

internal class SectionHeaderItem(
    private val settings: ZalveLiaViewData,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        ItemRow(
            Modifier.padding(ThemeLocals.spacings.current.regular),
            settings.delivery,
        )
        HorizontalDivider(
            modifier =
                Modifier.padding(horizontal = ThemeLocals.spacings.current.regular),
            color = ThemeLocals.colorTheme.current.divider,
        )
        // Compact vertical space below the divider keeps the next list item from touching it.
        SpacerComposables.heightSpacer(ThemeLocals.spacings.current.compact)
    }
}
