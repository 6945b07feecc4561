/*
 * Shows one line of text in a top-aligned row, with a person icon before it when showIcon is true.
 */
@file:JvmName("IconTextContent")

package app.buttons2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.Alignment
import app.ui.theme3.ThemeLocals

@Composable
fun IconText(text: String, showIcon: Boolean) {
    Row(
        verticalAlignment = Alignment.Top
    ) {
        if (showIcon) {
            // The icon is decorative (no content description), and its end padding comes from the
            // theme's spacing local.
            Icon(
                painter = painterResource(R.drawable.person_24px),
                contentDescription = null,
                modifier = Modifier.padding(end = ThemeLocals.SpacingLocal.current.iconTextSpacing)
            )
        }
        // Longer text is cut to one line ending in an ellipsis.
        androidx.compose.material.Text(text = text, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
