/*
 * Shows a tappable refresh icon, tinted in the theme's action colour. Screen readers announce it
 * with the alternatives header text, and a tap calls the handler passed in.
 */
package app.compose.wrappers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R

/**
 * The icon that opens the product's alternatives, in the action colour.
 */
@Composable
fun SwapIconButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Padding is applied before size and clickable, so the 24 dp clickable area sits inside the
    // padding. The unbounded ripple with a 24 dp radius can spread beyond the icon's bounds, and
    // Role.Button tells accessibility services that it acts as a button.
    Icon(
        painter = painterResource(R.drawable.ic_set_refresh),
        contentDescription = stringResource(R.string.product_alternatives_header),
        tint = ThemeLocals.colors.current.textAction,
        modifier = modifier
            .padding(ThemeLocals.spacings.current.spacingExtraSmall)
            .size(24.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 24.dp),
                role = Role.Button,
                onClick = onClick,
            ),
    )
}
