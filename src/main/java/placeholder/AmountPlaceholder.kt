package placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

/**
 * The grey block a wallet row shows where its amount goes while the card is not active (written from its caller,
 * app/feed/ui2 TransactionRow).
 */
@Composable
fun AmountPlaceholder() {
    Box(Modifier.size(width = 48.dp, height = 16.dp).background(ThemeLocals.colors.current.border()))
}
