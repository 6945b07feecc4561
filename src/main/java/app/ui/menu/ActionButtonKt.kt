/*
 * Draws a full-width, flat, clickable card that fills its body from cardContent and passes each
 * tap to onClick.
 */
@file:JvmName("ActionButtonKt")

package app.ui.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme5.LocalAppSizes
import app.ui.theme3.ThemeLocals

@Composable
internal fun showActionButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier = Modifier.fillMaxWidth().then(other = modifier)) {
        // The same small shape is used for the card outline and for clip, and clip comes before
        // clickable so the press ripple stays inside the rounded corners.
        Card(shape = LocalAppSizes.current.small, elevation = CardDefaults.cardElevation(defaultElevation = 0.dp), modifier = Modifier.fillMaxWidth().clip(LocalAppSizes.current.small).clickable { onClick() }, colors = CardDefaults.cardColors(containerColor = ThemeLocals.colorTheme.current.backgroundSecondary()), content = cardContent)
    }
}
