/*
 * Shows an empty-state row with a placeholder image and a message string side by side, vertically
 * centered, on the theme background with large padding. The caller's modifier is applied first, so
 * its size and position rules sit outside the background and padding.
 */
package app.checkout

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

@Composable
fun ShowPlaceholder(modifier: Modifier) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(ThemeLocals.colors.current.background, shape = RectangleShape)
            .padding(ThemeLocals.spacings.current.large)
    ) {
        // With no content description, accessibility services skip the image and read only the
        // text.
        Image(
            painter = painterResource(R.drawable.ic_empty_placeholder), contentDescription = null
        )
        Text(
            text = stringResource(R.string.placeDummyTextHere),
            modifier = Modifier.padding(start = ThemeLocals.spacings.current.large),
            style = ThemeLocals.typography.current.body
        )
    }
}
