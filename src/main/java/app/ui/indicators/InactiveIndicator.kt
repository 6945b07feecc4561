package app.ui.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

/**
 * The mark an inactive card's row shows before its arrow (written from its caller, app/feed/ui2 ActionItem).
 */
@Composable
fun InactiveIndicator() {
    Box(Modifier.size(8.dp).background(ThemeLocals.colors.current.border(), CircleShape))
}
