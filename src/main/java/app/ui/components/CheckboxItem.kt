/*
 * Draws a tappable check indicator whose icon and spoken description both follow the checked flag.
 * Taps are only reported through onCheckChanged, so the caller must flip checked itself.
 */
package app.ui.components

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

@Composable
fun CheckboxItem(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckChanged: () -> Unit,
) {
    val description =
        stringResource(if (checked) R.string.checked else R.string.un_checked)
    val icon = if (checked) R.drawable.baseline_check_circle_outline_24
    else R.drawable.baseline_radio_button_unchecked_24
    // The caller's modifier sizes the inner Image, not this button, and the button is nudged 4dp
    // right and 4dp down.
    IconButton(onClick = onCheckChanged, modifier = Modifier.offset(4.dp, 4.dp)) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = description,
            modifier = modifier.size(ThemeLocals.spacings.current.smallSpacing())
        )
    }
}
