/*
 * Draws a full-width error banner: an icon followed by the default error text, using the theme's
 * error background and content colors.
 */
package app.home3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors

@Composable
fun ErrorScreen() {
    // Read once and used both as the visible text and as the banner's accessibility description,
    // so the two always match.
    val label = stringResource(R.string.default_error)
    Surface(
        color = LocalColors.current.errorBackground,
        contentColor = LocalColors.current.errorContent,
        modifier = Modifier.semantics {
            // Set on the Surface so accessibility services read the whole banner as one labelled
            // element.
            contentDescription = label
        },
        content = {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp), verticalAlignment = Alignment.CenterVertically
            )
            {
                // The description is null because the label already describes the banner; with no
                // tint given, the icon takes its color from the Surface's contentColor.
                Icon(
                    painter = painterResource(id = R.drawable.error),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Fills the width that is left after the 24dp icon and the 8dp spacer; with
                // maxLines set to 2, any text beyond two lines is cut off.
                Text(text = label, modifier = Modifier.fillMaxWidth(), maxLines = 2)
            }
        }
    )
}
