/*
 * Emits an icon, a spacer and the message as sibling composables with no container, so the
 * caller's layout arranges them; spacing and text style come from theme locals.
 */
package app.goal.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals

// Icon, a theme-sized gap and the message in the theme's text style
@Composable
fun GoalMessageContent(message: String) {
    // A null description means accessibility services do not announce this icon.
    Icon(
        painter = painterResource(id = R.drawable.ic_fishing_rod),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )

    // Only the height is set, so this gap separates the items only when the caller stacks them
    // vertically.
    Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.medium()))

    Text(
        text = message,
        style = ThemeLocals.typography.current.bodyMedium()
    )
}
