package app.compose.wrappers

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R

/**
 * The large product card's availability mark, drawn before the availability line when the card's
 * unavailable indicator is set; the line's text says the rest, so the icon is not read out.
 */
@Composable
fun PrefixIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_set_info),
        contentDescription = null,
        tint = ThemeLocals.colors.current.textTertiary,
        modifier = modifier.size(16.dp),
    )
}
