/*
 * Renders a full-width tappable toggle whose label and chevron direction follow the expanded flag
 * supplied by the caller.
 */
@file:JvmName("MelvoNixKt")

package app.ui.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals

@Composable
internal fun showMelvoNix(expanded: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // Label is picked from two string resources on each recomposition, so it changes as soon as
    // the caller flips expanded.
    val str: String = if (expanded) stringResource(R.string.menu_collapse) else stringResource(R.string.menu_expend)
    // clickable sits before the caller's modifier, so the tap area is the full-width box whatever
    // the caller adds.
    Box(modifier = Modifier.fillMaxWidth().clickable { onClick() }.then(other = modifier)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = str, color = ThemeLocals.colorTheme.current.textAccent(), style = ThemeLocals.typography.current.bodySmall())
            // Chevron is left unrotated when expanded and turned 180 degrees when collapsed, using
            // accent tint to match the label.
            Icon(painter = painterResource(R.drawable.ic_chevron), contentDescription = null, tint = ThemeLocals.colorTheme.current.textAccent(), modifier = Modifier.rotate(degrees = if (expanded) 0f else 180f))
        }
    }
}
