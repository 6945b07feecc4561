/*
 * Holds the shared body lambda that showActionButton passes as its card content, laid out as one
 * padded row with theme spacing, colors and typography.
 */
package app.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals

// Card body of the action button: image, title with description, and a trailing plus icon.
internal val cardContent: @Composable ColumnScope.() -> Unit = {
    Row(modifier = Modifier.padding(
            all = ThemeLocals.spacings.current.medium()), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
        // ContentScale.None draws the drawable at its own size without scaling, and sizeIn only
        // reserves at least 48dp on each side, so a larger drawable is not shrunk; null
        // contentDescription leaves it out of accessibility.
        Image(modifier = Modifier.sizeIn(minWidth = 48.dp, minHeight = 48.dp), contentScale = ContentScale.None, contentDescription = null, painter = painterResource(R.drawable.ic_highlight_connection))
        // Weight 1 gives this column the width left over after the image and icon, so long title
        // or description text wraps here rather than pushing the plus icon out of the row.
        Column(modifier = Modifier.weight(weight = 1.0f).padding(
                horizontal = ThemeLocals.spacings.current.medium())) {
            Text(text = stringResource(R.string.menu_highlight_title), color = ThemeLocals.colorTheme.current.textPrimary(), style = ThemeLocals.typography.current.bodyLarge())
            // Only the theme's extra-small gap separates title from description, keeping the two
            // texts visually grouped.
            Spacer(modifier = Modifier.height(height = ThemeLocals.spacings.current.extraSmall()))
            Text(text = stringResource(R.string.menu_highlight_desc), color = ThemeLocals.colorTheme.current.textSecondary(), style = ThemeLocals.typography.current.bodySmall())
        }
        // Tinted with the same primary text color as the title; with no contentDescription the
        // whole card relies on its texts for meaning.
        Icon(painter = painterResource(R.drawable.ic_plus), contentDescription = null, tint = ThemeLocals.colorTheme.current.textPrimary())
    }
}
