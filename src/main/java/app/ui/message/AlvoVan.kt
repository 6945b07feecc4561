/*
 * Renders a full-size clickable Surface holding AlvoVanContent, with start and end insets chosen
 * by screen size. The Surface's onClick is the caller's onAlvoVanInfoClick, passed through
 * unchanged.
 */
package app.ui.message

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.callbacks2.SwitchAction1
import app.ui.theme3.ThemeLocals
import productdetail.viewdata.AlvoVanViewData

/**
 * Whole-surface tap target: any click inside the group calls onAlvoVanInfoClick, so
 * AlvoVanContent should not add its own clickable parts.
 */
@Composable
internal fun AlvoVan(alvoVanViewData: AlvoVanViewData, onAlvoVanInfoClick: SwitchAction1) {
    val spacings = ThemeLocals.spacings.current
    // Compact screens use small spacing at the start; other screens use medium-large spacing. The
    // end inset below uses medium spacing instead, so on wider screens the two sides differ.
    val startPadding = if (ThemeLocals.screenSize.current.isCompact()) spacings.smallSpacing() else spacings.mediumLargeSpacing()

    val screenSize = ThemeLocals.screenSize.current
    val endPadding = if (screenSize.isCompact()) spacings.smallSpacing() else spacings.mediumSpacing()

    Surface(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        onClick = onAlvoVanInfoClick,
    ) {
        AlvoVanContent(startPadding, endPadding, alvoVanViewData)
    }
}
