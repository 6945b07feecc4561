package app.account.ui

import A0.I1_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals

/**
 * Divider inset by the scaffold padding first, then given vertical divider spacing so neighbouring
 * items keep their distance.
 */
internal fun DividerItem(
    scaffold: PaddingValues
): @Composable LazyItemScope.() -> Unit = {
    I1_2.b(
        color = ThemeLocals.colors.current.divider(),
        modifier = Modifier
            .padding(scaffold)
            .padding(vertical = ThemeLocals.spacings.current.dividerSpacing())
    )
}
