/*
 * Draws a filled heart when selected and an empty heart otherwise. The image has no content
 * description.
 */
package app.teltelio.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

private class ToggleIconContent(
    private val selected: Boolean,
) {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(if (selected) R.drawable.heart_filled_24px else R.drawable.heart_empty_24px),
            contentDescription = null,
        )
    }
}
