/*
 * Draws a full-width row 60 dp tall that can be clicked. It shows the text resolved against the
 * app resources, followed by a forward-arrow icon, and tints both with the theme primary color.
 * Clicks reach onClick through a remembered wrapper.
 */
package app.ui.button

import com.eldevex.albertheijn.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography
import app.design.utils.resources
import app.label.text.UiText

@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: UiText,
    onClick: () -> Unit
) {
    // The wrapper is keyed on onClick, so a new lambda is built only when onClick changes.
    // Otherwise clickable receives the same instance.
    val clickAction = remember(onClick) { { onClick() } }
    // Because clickable comes before padding, the touch area covers the whole 60 dp row while the
    // padding only insets the content.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.height(60.dp).fillMaxWidth()
            .clickable(role = Role.Button, onClick = clickAction)
            .padding(LocalDimens.current.paddingBase)
    ) {
        Text(
            text = text.resolve(resources()),
            color = LocalAppColors.current.primary,
            style = LocalTypography.current.bodyLarge
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_forward),
            contentDescription = null,
            tint = LocalAppColors.current.primary
        )
    }
}
