package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

/**
 * A banner of an illustration with its title beside it, as the benefits list opens. Written from
 * its caller (the benefits list's image item).
 */
@Composable
fun BenefitsBanner(title: String, painter: Painter) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = LocalSpacings.current.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The illustration is decorative; the title labels the banner.
        Image(painter = painter, contentDescription = null)
        Spacer(Modifier.width(LocalSpacings.current.medium))
        Text(text = title, modifier = Modifier.weight(1f), style = LocalTypography.current.bodyLarge)
    }
}
