/*
 * Draws a single-line insight alert: chart icon, small gap and body text in a row on the secondary
 * background with medium padding.
 */
package app.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals

@Composable
internal fun showIconLabel(modifier: Modifier = Modifier) {
    // Background is set before padding so the colored rectangle covers the padding too; the
    // caller's modifier comes last and so acts inside that padded area.
    Row(modifier = Modifier.background(color = ThemeLocals.colorTheme.current.backgroundSecondary(), shape = RectangleShape).padding(
            all = ThemeLocals.spacings.current.medium()).then(other = modifier), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // Icon and text share the primary text color; the icon has no contentDescription, so only
        // the text is announced.
        Icon(painter = painterResource(R.drawable.ic_chart_2), contentDescription = null, tint = ThemeLocals.colorTheme.current.textPrimary())
        // Small theme spacing separates icon and text; Arrangement.Start keeps both packed to the
        // leading edge.
        Spacer(modifier = Modifier.width(width = ThemeLocals.spacings.current.small()))
        Text(text = stringResource(R.string.menu_insight_alert), color = ThemeLocals.colorTheme.current.textPrimary(), style = ThemeLocals.typography.current.bodySmall())
    }
}
