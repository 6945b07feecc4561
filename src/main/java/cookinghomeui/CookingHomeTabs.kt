package cookinghomeui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import com.eldevex.albertheijn.R

/*
 * The titles of the cooking tab's two tabs (the recipe overview and the own cookbook) and the
 * dismiss button of the recipe builder tooltip on the second. Written from the tab row's content
 * lambdas (app.recipe.ui3.TabContent, TabContentWithClick), their callers.
 */

@Composable
fun FirstTabTitle(selected: Boolean) {
    TabTitle(stringResource(R.string.recipes), selected)
}

@Composable
fun SecondTabTitle(selected: Boolean) {
    TabTitle(stringResource(R.string.cooking_home_tab_cookbook), selected)
}

/** The tooltip's dismiss button: shown while the tooltip is, and a click dismisses it. */
@Composable
fun SecondTabButton(enabled: Boolean, onClick: () -> Unit) {
    if (!enabled) return
    IconButton(onClick = onClick, modifier = Modifier.size(24.dp)) {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            tint = LocalColors.current.primary,
        )
    }
}

@Composable
private fun TabTitle(text: String, selected: Boolean) {
    val colors = LocalColors.current
    Row(modifier = Modifier.padding(vertical = LocalSpacing.current.small)) {
        Text(
            text = text,
            style = LocalTypography.current.titleMedium,
            color = if (selected) colors.primary else colors.textSecondary,
        )
    }
}
